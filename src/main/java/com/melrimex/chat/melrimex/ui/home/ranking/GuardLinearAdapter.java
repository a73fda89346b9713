/*
 * Adapter that fills a RecyclerView with guard ranking rows from a list of UserBaseBean, showing
 * rank number, nickname, signature, avatar, a VIP crown and a level badge. The badge colour, the
 * badge icon and the crown image are looked up through LevelSet from the user's level and VIP
 * level. The list is kept by reference, and avatar clicks go to the optional listener set through
 * setOnivAvatarClickLister, reporting the row position.
 */
package com.melrimex.chat.melrimex.ui.home.ranking;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean;
import com.melrimex.chat.melrimex.utils.GlideApp;
import com.melrimex.chat.melrimex.utils.LevelSet;

import java.util.ArrayList;

public class GuardLinearAdapter extends RecyclerView.Adapter<GuardLinearAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<UserBaseBean> mTotalList;

    public GuardLinearAdapter(Context context, ArrayList<UserBaseBean> msgList) {
        mContext = context;
        mTotalList = msgList;
    }

    /**
     * Caches the row's child views at inflation time so each bind only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvName;
        TextView tvSign;
        ImageView ivAvatar;
        ImageView imageLevle_left1;
        CardView cardView1;
        ImageView vip_crown;
        TextView levle_text1;

        ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvName = itemView.findViewById(R.id.tvName);
            tvSign = itemView.findViewById(R.id.tvSign);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            imageLevle_left1 = itemView.findViewById(R.id.imageLevle_left);
            cardView1 = itemView.findViewById(R.id.cardView1);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            vip_crown = itemView.findViewById(R.id.vip_crown);
            levle_text1 = itemView.findViewById(R.id.levle_text);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.a_item_guard_boday, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserBaseBean userBaseBean = mTotalList.get(position);
        holder.tvName.setText(userBaseBean.getNickName());
        // Rank labels are offset by four: position 0 reads "NO.4".
        holder.tvNum.setText(String.format("NO.%d", position + 4));

        GlideApp.with(mContext).load(userBaseBean.getHeadImg())
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .circleCrop()
                .into(holder.ivAvatar);
        holder.tvSign.setText(userBaseBean.getSign());
        // For VIP users the crown is shown and its image is chosen by LevelSet from the VIP level;
        // when isVip is "0" it is hidden but keeps its space.
        if (userBaseBean.isVip().equals("1")) {
            holder.vip_crown.setVisibility(View.VISIBLE);
            holder.vip_crown.setImageResource(LevelSet.Companion.getVipLevel(userBaseBean.getVipLevel()));
        }
        if (userBaseBean.isVip().equals("0")) {
            holder.vip_crown.setVisibility(View.INVISIBLE);
        }
        // The badge card is made visible on every bind, then tinted with a colour resource that
        // LevelSet picks for the level, resolved to a colour through the context's resources.
        holder.cardView1.setVisibility(View.VISIBLE);
        holder.cardView1.setCardBackgroundColor(mContext.getResources().getColor(LevelSet.Companion.getCardBack(userBaseBean.getLevel())));
        // The badge icon and text follow the same level value as the card colour, so the three
        // badge parts stay in step.
        holder.imageLevle_left1.setImageResource(LevelSet.Companion.getImageLeft(userBaseBean.getLevel()));
        holder.levle_text1.setText(userBaseBean.getLevel() + "");
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onivAvatarClickLister != null) {
                    // The position passed is the one captured when this row was bound, not a fresh
                    // adapter position.
                    onivAvatarClickLister.onAvatarClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mTotalList.size();
    }

    private OnivAvatarClickLister onivAvatarClickLister;

    public void setOnivAvatarClickLister(OnivAvatarClickLister onivAvatarClickLister) {
        this.onivAvatarClickLister = onivAvatarClickLister;
    }

    public interface OnivAvatarClickLister {

        void onAvatarClick(int index);
    }

}
