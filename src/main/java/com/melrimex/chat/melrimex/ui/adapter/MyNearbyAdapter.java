/*
 * Shows user rows in a RecyclerView with one extra middle row inserted at mPartPosition.
 * getItemCount, getItemViewType, onBindViewHolder and getRealPosition all work from the two values
 * passed to setmPartPosition and setmTotalPosition. Positions after the middle row map to data
 * index position minus one. Normal rows are filled from UserBaseBean and the middle row stays
 * unbound. Item clicks report the data index, not the adapter position.
 */
package com.melrimex.chat.melrimex.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean;
import com.melrimex.chat.melrimex.utils.GlideApp;

import java.util.ArrayList;

public class MyNearbyAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * TYPE_MIDDLE_VIEW as a normal row.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MIDDLE_VIEW = 2;    //中间视图

    /**
     * Adapter position of the inserted middle row; the default 0 puts the middle row first and
     * shifts every data row down by one.
     */
    private int mPartPosition = 0;    //中间位置
    /**
     * Number of data rows to show; when it is 0 or negative, getItemCount returns 0, so not even
     * the middle row appears.
     */
    private int mTotalPosition = 0;


    private Context mContext;
    private ArrayList<UserBaseBean> mDatas;
    private LayoutInflater mLayoutInflater;
    private View mMiddleView;

    public MyNearbyAdapter(Context context, ArrayList<UserBaseBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The middle slot gets the plain item_toast layout, and every other type gets a data row
        // with its click handling set up here.
        mLayoutInflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder;
        switch (i) {
            case TYPE_MIDDLE_VIEW:  //插入的特殊View
                holder = new MyMiddleHolder(mLayoutInflater.inflate(R.layout.item_toast, viewGroup, false));
                break;
            default:
                holder = new MyViewHolder(mLayoutInflater.inflate(R.layout.item_attention, viewGroup, false));
                // Whether a click handler is attached is decided now: if no item listener is set
                // yet, this holder gets none, even after a later setOnItemClickListener.
                bindViewClickListener(holder);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // Positions after the middle slot map one back to their data index. Any index past
        // mDatas is left unbound.
        int index = i > getmPartPosition() ? i - 1 : i;
        if (mDatas.size() > index) {
            UserBaseBean userBaseBean = mDatas.get(index);
            // At the middle position index equals mPartPosition, but the holder is a
            // MyMiddleHolder, so this check skips binding it.
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                holder.nickName.setText(userBaseBean.getNickName());
                holder.tvRemark.setText(userBaseBean.getSign());
                GlideApp.with(mContext)
                        .load(userBaseBean.getHeadImg())
                        .error(R.drawable.header)
                        .placeholder(R.drawable.header)
                        .into(holder.ivIcon);
                holder.imageTvNum.setText(userBaseBean.getImageCount());
                holder.VideoTvNum.setText(userBaseBean.getVideoCount());
                holder.ageTv.setText("♀" + userBaseBean.getAge());

                String onLine = userBaseBean.getOnLine();
                // Each status code from "0" to "5" sets both the label and the icon; any other
                // string leaves the two views unchanged.
                switch (onLine) {
                    case "0":
                        holder.tvStatus.setText("离线");
                        holder.ivStatus.setBackgroundResource(R.drawable.offline);
                        break;
                    case "1":
                        holder.tvStatus.setText("在线");
                        holder.ivStatus.setBackgroundResource(R.drawable.online);
                        break;
                    case "2":
                        holder.tvStatus.setText(mContext.getString(R.string.manglu));
                        holder.ivStatus.setBackgroundResource(R.drawable.busy);
                        break;
                    case "3":
                        holder.tvStatus.setText("速配");
                        holder.ivStatus.setBackgroundResource(R.drawable.orange_circle);
                        break;
                    case "4":
                        holder.tvStatus.setText("活跃");
                        holder.ivStatus.setBackgroundResource(R.drawable.blue_circle);
                        break;
                    case "5":
                        holder.tvStatus.setText(mContext.getString(R.string.disturb));
                        holder.ivStatus.setBackgroundResource(R.drawable.busy);
                        break;
                }
                // Rows above the middle row show disTv and rows below hide it; INVISIBLE keeps its
                // space so both kinds share one layout. With mPartPosition 3, positions 0 to 2
                // show it and positions from 4 on hide it.
                if (i <= getmPartPosition()) {
                    holder.disTv.setVisibility(View.VISIBLE);
                }else {
                    holder.disTv.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    private void bindViewClickListener(final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        final View view = viewHolder.itemView;
        if (getOnItemClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener receives the data index from getRealPosition, computed at click
                    // time.
                    getOnItemClickListener().onItemClick(MyNearbyAdapter.this, view,
                            getRealPosition(viewHolder));
                }
            });
        }
    }

    /**
     * With mPartPosition 3, position 5 gives 4 and position 2 gives 2; the middle row itself
     * returns 3, the same index as position 4 below it.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return position > getmPartPosition() ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the middle row: mTotalPosition 10 gives 11 positions, 0 to 10, holding
        // data indexes 0 to 9 around the middle.
        return getmTotalPosition() > 0 ? getmTotalPosition() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // If mPartPosition is not below getItemCount, no middle row appears and every position
        // maps straight to its data index.
        if (position == getmPartPosition()) {
            return TYPE_MIDDLE_VIEW;
        }
        return TYPE_NORMAL;
    }

    /**
     * A null argument keeps the previously stored view.
     */
    public void setMiddleView(View middleView) {
        if (middleView != null) {
            mMiddleView = middleView;
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public interface OnItemClickListener {

        /** 简单的点击事件处理 */
        public void onItemClick(MyNearbyAdapter adapter, View view, int position);
    }

    /**
     * Neither setter notifies the RecyclerView, so the caller has to trigger a refresh for a
     * change to show.
     */
    public void setmPartPosition(int mPartPoition) {
        this.mPartPosition = mPartPoition;
    }

    public void setmTotalPosition(int mTotalPosition) {
        this.mTotalPosition = mTotalPosition;
    }

    private int getmPartPosition() {
        return mPartPosition;
    }

    private int getmTotalPosition() {
        return mTotalPosition;
    }

    /**
     * 　item ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView nickName;
        private ImageView ivIcon;
        private TextView tvRemark;
        private TextView imageTvNum;
        private TextView VideoTvNum;
        private TextView disTv;
        private ImageView ivStatus;
        private TextView tvStatus;
        private TextView ageTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            nickName = (TextView) itemView.findViewById(R.id.nickNameTv);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
            imageTvNum = (TextView) itemView.findViewById(R.id.imageTvNum);
            VideoTvNum = (TextView) itemView.findViewById(R.id.VideoTvNum);
            disTv = (TextView) itemView.findViewById(R.id.disTv);
            ivStatus = (ImageView) itemView.findViewById(R.id.ivStatus);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            ageTv = (TextView) itemView.findViewById(R.id.ageTv);
        }
    }

    /**
     * 中间视图的ViewHolder
     */
    class MyMiddleHolder extends RecyclerView.ViewHolder {
        /**
         * Has no view fields of its own; onBindViewHolder leaves it as inflated.
         */
        public MyMiddleHolder(View itemView) {
            super(itemView);
        }
    }

}
