/* Stand-in for the GiftLibrary library (not served by any registry): only the members this app
   calls. Shows gifts as rows (gift picture, sender, gift name, "x count") in the given layout, at
   most maxGift at a time; a repeat of a shown gift (same gift and sender) adds to its count; each
   row is removed after the gift's duarationTime, and waiting gifts take the freed place. */
package org.dync.giftlibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.dync.giftlibrary.util.ThreadUtil;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GiftControl {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<GiftModel> mWaiting = new LinkedList<>();
    private final List<Shown> mShown = new ArrayList<>();
    private LinearLayout mGiftLayout;
    private int mMaxGift = 2;
    private boolean mHideMode;
    private CustormAnim mAnim = new CustormAnim();

    public GiftControl(Context context) {
        mContext = context;
    }

    public GiftControl setGiftLayout(LinearLayout giftLayout, int maxGift) {
        mGiftLayout = giftLayout;
        mMaxGift = Math.max(1, maxGift);
        if (giftLayout != null) {
            giftLayout.setOrientation(LinearLayout.VERTICAL);
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWaiting();
                }
            });
        }
        return this;
    }

    /** When true, a new gift pushes out the oldest shown one if every place is taken. */
    public GiftControl setHideMode(boolean hideMode) {
        mHideMode = hideMode;
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        if (anim != null) {
            mAnim = anim;
        }
        return this;
    }

    public void loadGift(final GiftModel gift) {
        if (gift == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                add(gift);
            }
        });
    }

    private void add(GiftModel gift) {
        for (Shown shown : mShown) {
            if (sameGift(shown.gift, gift)) {
                shown.combo(gift);
                return;
            }
        }
        for (GiftModel waiting : mWaiting) {
            if (sameGift(waiting, gift)) {
                waiting.setGiftCount(nextCount(waiting.getGiftCount(), gift));
                return;
            }
        }
        if (mGiftLayout != null && mShown.size() >= mMaxGift && mHideMode && !mShown.isEmpty()) {
            mShown.get(0).remove(false);
        }
        if (mGiftLayout != null && mShown.size() < mMaxGift) {
            mShown.add(new Shown(gift));
        } else {
            mWaiting.add(gift);
        }
    }

    private void showWaiting() {
        Iterator<GiftModel> it = mWaiting.iterator();
        while (mGiftLayout != null && mShown.size() < mMaxGift && it.hasNext()) {
            GiftModel next = it.next();
            it.remove();
            mShown.add(new Shown(next));
        }
    }

    private static boolean sameGift(GiftModel a, GiftModel b) {
        return a.getGiftId() != null && a.getGiftId().equals(b.getGiftId())
                && (a.getSendUserId() == null ? b.getSendUserId() == null : a.getSendUserId().equals(b.getSendUserId()));
    }

    private static int nextCount(int current, GiftModel more) {
        return more.getJumpCombo() > 0 ? more.getJumpCombo() : current + Math.max(1, more.getGiftCount());
    }

    /** One gift row on screen. */
    private final class Shown implements Runnable {
        final GiftModel gift;
        final LinearLayout row;
        final TextView countView;
        int count;

        Shown(GiftModel gift) {
            this.gift = gift;
            this.count = Math.max(1, gift.getGiftCount());
            Context context = mGiftLayout.getContext();
            int pad = dp(6);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad * 2, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(20));
            bg.setColor(0x66000000);
            row.setBackground(bg);

            ImageView pic = new ImageView(context);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pic.setTag(gift.getGiftPic());
            row.addView(pic, new LinearLayout.LayoutParams(dp(36), dp(36)));
            loadImage(gift.getGiftPic(), pic);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            texts.addView(text(context, gift.getSendUserName(), 13));
            texts.addView(text(context, gift.getGiftName(), 12));
            row.addView(texts);

            countView = text(context, "x" + count, 20);
            row.addView(countView);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(4);
            mGiftLayout.addView(row, lp);
            mAnim.startAnim(row).start();
            mHandler.postDelayed(this, gift.getDuarationTime());
        }

        void combo(GiftModel more) {
            count = nextCount(count, more);
            gift.setGiftCount(count);
            countView.setText("x" + count);
            mAnim.comboAnim(countView).start();
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, more.getDuarationTime());
        }

        @Override
        public void run() {
            remove(true);
        }

        void remove(boolean animate) {
            mHandler.removeCallbacks(this);
            mShown.remove(this);
            if (!animate) {
                mGiftLayout.removeView(row);
                return;
            }
            Animator end = mAnim.endAnim(row);
            end.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (row.getParent() instanceof LinearLayout) {
                        ((LinearLayout) row.getParent()).removeView(row);
                    }
                    showWaiting();
                }
            });
            end.start();
        }
    }

    private TextView text(Context context, String value, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setSingleLine();
        view.setText(value == null ? "" : Html.fromHtml(value));
        return view;
    }

    private void loadImage(String url, ImageView view) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            Glide.with(mContext != null ? mContext : view.getContext()).load(url).into(view);
        } catch (RuntimeException e) {
            // a destroyed activity or no Glide setup: the row shows without its picture
        }
    }

    private int dp(int value) {
        return Math.round(value * mGiftLayout.getResources().getDisplayMetrics().density);
    }
}
