/* Written for this project from how its own code uses it: one gift cell of GiftDialog's PageGridView. */
package com.melrimex.chat.melrimex.mvp.model.bean;

import android.content.Context;
import android.widget.ImageView;

import com.melrimex.chat.melrimex.dialog.custom.PageGridView;
import com.melrimex.chat.melrimex.utils.GlideApp;

/** Shows a Gift (its icon and name) and remembers whether the user picked it. */
public class GiftItemModel implements PageGridView.ItemModel {
    private Context context;
    private Gift gift;
    private boolean selecteed;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public boolean isSelecteed() {
        return selecteed;
    }

    public void setSelecteed(boolean selecteed) {
        this.selecteed = selecteed;
    }

    @Override
    public String getItemName() {
        return gift == null ? "" : gift.getGiftName();
    }

    @Override
    public void setIcon(ImageView icon) {
        if (gift == null) {
            return;
        }
        GlideApp.with(context != null ? context : icon.getContext()).load(gift.getGiftIcon()).into(icon);
    }
}
