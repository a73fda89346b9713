/* Written for this project from how its own code uses it: one instruction cell of AdvacanDialog's PageGridView. */
package com.melrimex.chat.melrimex.mvp.model.bean;

import android.content.Context;
import android.widget.ImageView;

import com.melrimex.chat.melrimex.dialog.custom.PageGridView;
import com.melrimex.chat.melrimex.utils.GlideApp;

/** Shows a GreatAdventure (its icon and instruction) and remembers whether the user picked it. */
public class AdvancanItemModel implements PageGridView.ItemModel {
    private Context context;
    private GreatAdventure gift;
    private boolean selecteed;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public GreatAdventure getGift() {
        return gift;
    }

    public void setGift(GreatAdventure gift) {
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
        return gift == null ? "" : gift.getInstruction();
    }

    @Override
    public void setIcon(ImageView icon) {
        if (gift == null) {
            return;
        }
        GlideApp.with(context != null ? context : icon.getContext()).load(gift.getInstructionIcon()).into(icon);
    }
}
