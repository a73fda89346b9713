/*
 * Adapter that fills a RecyclerView with ranking rows built from a list of UserBaseBean, showing
 * rank number, nickname, signature, avatar, a total figure and a VIP crown. The list is held by
 * reference, so a caller that changes it must notify the adapter itself. onCreateViewHolder
 * inflates a row and caches its views in ViewHolder; onBindViewHolder fills them per position and
 * wires an avatar click to the optional listener registered through setOnivAvatarClickLister.
 */
package com.melrimex.chat.melrimex.ui.home.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qqtheme.framework.util.LogUtils;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean;
import com.melrimex.chat.melrimex.utils.GlideApp;

import java.util.ArrayList;

public class CharmLinearAdapter extends RecyclerView.Adapter<CharmLinearAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<UserBaseBean> mTotalList;

    public CharmLinearAdapter(Context context, ArrayList<UserBaseBean> msgList) {
        mContext = context;
        mTotalList = msgList;
    }

    /**
     * Holds the row's child views, looked up once per inflated row so rebinding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;
        TextView tvName;
        TextView tvNickname;
        ImageView ivAvatar;
        TextView diamnd2;
        ImageView vip_crown;

        ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvName = itemView.findViewById(R.id.tvName);
            tvNickname = itemView.findViewById(R.id.tvNickname);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            diamnd2 = itemView.findViewById(R.id.diamd2);
            vip_crown = itemView.findViewById(R.id.vip_crown);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.a_item_charm_boday, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogUtils.error("77777---", "position = " + position);
        UserBaseBean userBaseBean = mTotalList.get(position);
        holder.tvName.setText(userBaseBean.getNickName());
        // Rank labels start at four: position 0 shows "NO.4", position 2 shows "NO.6".
        holder.tvNum.setText(String.format("NO.%d", position + 4));
        // Reset first because rows are recycled; without it a null total or one without a dot
        // would keep the previous row's figure.
        holder.diamnd2.setText("");
        if (userBaseBean.getTotal() != null && userBaseBean.getTotal().contains(".")) {
            try {
                // Strips the ".00" part, so "1500.00" shows as "1500", while "12.50" stays
                // unchanged.
                String total = userBaseBean.getTotal().replace(".00", "");
                holder.diamnd2.setText(total);
            }catch (Exception e){

            }

        }
        GlideApp.with(mContext).load(userBaseBean.getHeadImg())
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .circleCrop()
                .into(holder.ivAvatar);
        holder.tvNickname.setText(userBaseBean.getSign());
        // The crown shows only when isVip is "1" and type is "0"; INVISIBLE keeps its space so the
        // row layout does not shift.
        if (userBaseBean.isVip().equals("1") && userBaseBean.getType().equals("0")) {
            holder.vip_crown.setVisibility(View.VISIBLE);
        } else {
            holder.vip_crown.setVisibility(View.INVISIBLE);
        }

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, avatar clicks are ignored.
                if (onivAvatarClickLister != null) {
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
