/*
 * Shows a list of DynamicVideoUserBean entries as RecyclerView rows, each with an avatar,
 * nickname, signature, status badge, cover image and four tappable child views. addData replaces
 * the backing list, and getItemCount and onBindViewHolder read from that same list. Each bind
 * stores the row position as a tag on the child views. The adapter is registered once per holder
 * as the click listener for those views, so onClick reads the tag back and forwards the click with
 * a ViewName to the OnItemClickListener. Row clicks are wired during binding, so the listener
 * should be set before rows are bound.
 */
package com.melrimex.chat.melrimex.dvl.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrimex.chat.melrimex.R;
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView;
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicVideoUserBean;
import com.melrimex.chat.melrimex.utils.GlideApp;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Starts empty, so the list shows no rows until addData is called.
     */
    private List<DynamicVideoUserBean> mDatas = new ArrayList<>();

    private Context mContext;
    private RecyclerView recyclerView;


    public VideoAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.recyclerView = recyclerView;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One layout is inflated whatever the viewType; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_video, parent, false);


        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicVideoUserBean bean = mDatas.get(position);

        // The cast holds because onCreateViewHolder only creates VideoViewHolder instances.
        VideoViewHolder videoHolder = (VideoViewHolder) holder;

        bindViewClickListener(holder);//绑定条目的点击事件


        // The bound position is stored on each clickable child so onClick can tell which row was
        // tapped; binding a recycled holder overwrites the old tag.
        videoHolder.videoCall.setTag(R.id.tag_id, position);
        videoHolder.sendGift.setTag(R.id.tag_id, position);
        videoHolder.anchorHead.setTag(R.id.tag_id, position);
        videoHolder.ivPlayer.setTag(R.id.tag_id, position);


        // The avatar is cropped to a circle, and the header drawable is shown while it loads and
        // if it fails.
        GlideApp.with(mContext)
                .load(bean.getHeadImg())
                .circleCrop()
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .into(videoHolder.anchorHead);
        String onLine = bean.getOnLine();
        initStatus(onLine, videoHolder);
        videoHolder.sign.setText(bean.getSign());
        videoHolder.nickName.setText(bean.getUserName());

        // The loading indicator is made visible on every bind, before the cover image request
        // starts.
        videoHolder.progress_view.setVisibility(View.VISIBLE);
        GlideApp.with(mContext)
                .load(bean.getResourceUrl())
                .into(videoHolder.sdvCover);

    }

    private void initStatus(String status, VideoViewHolder holder) {
        // Reset first because a recycled holder may still show "匹配" from status "3"; for example,
        // a row that was "3" and is rebound with "1" ends up showing "发送视频" and "在线".
        holder.sendVideoText.setText("发送视频");
        // A status outside "0" to "5" matches no case, so the badge and status text keep what the
        // holder showed before; a null status throws NullPointerException from the string switch.
        switch (status) {
            case "0":
                holder.ivStatus.setBackgroundResource(R.drawable.offline);
                holder.tvStatus.setText("离线");
                break;
            case "1":
                holder.ivStatus.setBackgroundResource(R.drawable.online);
                holder.tvStatus.setText("在线");
                break;
            case "2":
                holder.ivStatus.setBackgroundResource(R.drawable.busy);
                holder.sendVideoText.setText("发送视频");
                holder.tvStatus.setText(R.string.manglu);
                break;
            case "3":
                holder.ivStatus.setBackgroundResource(R.drawable.orange_circle);
                holder.sendVideoText.setText("匹配");
                holder.tvStatus.setText("匹配中");
                break;
            case "4":
                holder.ivStatus.setBackgroundResource(R.drawable.blue_circle);
                holder.tvStatus.setText("活跃");
                break;
            case "5":
                holder.ivStatus.setBackgroundResource(R.drawable.busy);
                holder.tvStatus.setText(R.string.disturb);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public void addData(ArrayList<DynamicVideoUserBean> listBeans) {
        // Clears before adding, so each call replaces the rows rather than appending to them.
        mDatas.clear();
        mDatas.addAll(listBeans);
    }

    public DynamicVideoUserBean getDataByPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        return mDatas.get(position);
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * onItemClick reports taps on the whole row; onItemChildClick reports taps on the avatar,
     * call, gift and player views, labelled with a ViewName.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoAdapter adapter, View itemView, int position);

        void onItemChildClick(View v, ViewName type, int position);
    }

    /**
     * Names the child view that was tapped; onClick picks the value from the view id.
     */
    public enum ViewName {
        ITEM,
        HEADER,
        VIDEO_CALL,
        SEND_GIFT,
        PAUSE_PLAYER
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ListVideoView videoView;
        public ImageView sdvCover;
        private ImageButton sendGift;
        private ImageButton videoCall;
        private ImageView ivStatus;
        private TextView tvStatus;
        private ImageView anchorHead;
        private TextView nickName;
        private TextView sign;
        private TextView sendVideoText;
        public ImageView ivPlayer;
        public AVLoadingIndicatorView progress_view;

        VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (ListVideoView) itemView.findViewById(R.id.videoView);
            sdvCover = (ImageView) itemView.findViewById(R.id.sdvCover);
            sendGift = itemView.findViewById(R.id.send_gift);//送礼物
            // Child listeners are attached once, when the holder is created, not on each bind; the
            // row position comes from the tag set in onBindViewHolder.
            sendGift.setOnClickListener(VideoAdapter.this);
            videoCall = itemView.findViewById(R.id.video_call);//视频通话
            videoCall.setOnClickListener(VideoAdapter.this);
            ivStatus = itemView.findViewById(R.id.iv_status);//状态
            tvStatus = itemView.findViewById(R.id.tv_status);
            anchorHead = itemView.findViewById(R.id.anchorHead);//头像
            anchorHead.setOnClickListener(VideoAdapter.this);
            nickName = itemView.findViewById(R.id.anchorTag);
            sign = itemView.findViewById(R.id.slice);
            sendVideoText = itemView.findViewById(R.id.send_video_Text);
            ivPlayer = itemView.findViewById(R.id.iv_player);
            ivPlayer.setOnClickListener(VideoAdapter.this);
            progress_view = itemView.findViewById(R.id.progress_view);

        }

    }


    private void bindViewClickListener(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return;
        }
        final View view = holder.itemView;
        // The listener is checked when the row is bound, so setting it after binding leaves
        // already bound rows without a row click until they are rebound.
        if (getOnItemClickListener() != null) {
            // The position is read from the current layout position when the click happens,
            // whereas child clicks use the position tagged at bind time.
            view.setOnClickListener(v -> getOnItemClickListener().onItemClick(VideoAdapter.this, v, holder.getLayoutPosition()));
        }
    }

    /**
     * 子控件点击，按控件 id 分发
     */
    @Override
    public void onClick(View v) {
        // Unboxes the tag written in onBindViewHolder; a view without that tag would throw
        // NullPointerException here.
        int position = (int) v.getTag(R.id.tag_id);
        if (getOnItemClickListener() != null) {
            switch (v.getId()) {
                case R.id.anchorHead://主播头像
                    onItemClickListener.onItemChildClick(v, ViewName.HEADER, position);
                    break;
                case R.id.video_call://视频通话
                    onItemClickListener.onItemChildClick(v, ViewName.VIDEO_CALL, position);
                    break;
                case R.id.send_gift://送礼物
                    onItemClickListener.onItemChildClick(v, ViewName.SEND_GIFT, position);
                    break;
                case R.id.iv_player:
                    onItemClickListener.onItemChildClick(v, ViewName.PAUSE_PLAYER, position);
                    break;
                // Reached only by a view whose id matches none of the cases above.
                default://item
                    onItemClickListener.onItemChildClick(v, ViewName.ITEM, position);
                    break;

            }
        }
    }
}
