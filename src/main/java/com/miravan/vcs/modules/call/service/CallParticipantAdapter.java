/*
 * Shows call participants in a RecyclerView, one row per ParticipantBean. Each bind chooses the
 * name color and the photo, voice and collect icons from the bean's online, role, mute and
 * collected flags. It then decides whether the collect icon shows, comparing against the current
 * user id and the adapter's isCanCollect and entId values. The name gets text tags appended for
 * the flow and hands-up flags. A row click reports the row's position, read back from a tag that
 * the bind stores on the item view, to the listener set by setOnItemClickListener.
 */
package com.miravan.vcs.modules.call.service;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointParticipantList;
import com.miravan.vcs.main.Globals;

import java.util.ArrayList;
import java.util.List;

public class CallParticipantAdapter extends RecyclerView.Adapter<CallParticipantAdapter.MyViewHolder> {

    private Context context;
    private List<AppointParticipantList.ParticipantBean> datas;
    private OnItemClickListener onItemClickListener;
    private boolean isHandUp = false;
    /**
     * A value of 0 hides the collect icon on every row. Any other value leaves the choice to the
     * user and enterprise checks.
     */
    private int isCanCollect;
    /**
     * Rows whose bean entId differs from this value hide the collect icon. Its default of 0
     * applies until setEntId is called.
     */
    private int entId;

    public CallParticipantAdapter(Context context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    /**
     * The given list is kept by reference, not copied, and it may be null, which getItemCount
     * treats as empty.
     */
    public CallParticipantAdapter(Context context,List<AppointParticipantList.ParticipantBean> datas) {
        this.context = context;
        this.datas = datas;
    }


    public CallParticipantAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(CallParticipantAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public void setIsCanCollect(int isCanCollect) {
        this.isCanCollect = isCanCollect;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public List<AppointParticipantList.ParticipantBean> getDatas() {
        return datas;
    }

    /**
     * The adapter is not notified here, so callers must call a notify method after replacing the
     * list.
     */
    public void setDatas(List<AppointParticipantList.ParticipantBean> datas) {
        this.datas = datas;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with the parent applies the parent's layout params without attaching the
        // view, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_call_participant,parent,false);
        // One listener is made per created view, not per bind. It reads the tag written by the
        // latest bind, so a recycled view reports its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnItemClickListener must have been called before any row is clicked, since
                // the listener is called directly.
                onItemClickListener.onItemClick(view, (Integer) view.getTag());
            }
        });
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is stored as a boxed Integer, which the click handler casts back.
        holder.itemView.setTag(position);
        AppointParticipantList.ParticipantBean bean = datas.get(position);
        // Only an isOnline of exactly 1 counts as online, so any other value takes the offline
        // branch.
        if (bean.getIsOnline() == 1) {
            holder.tvParticipantNameItem.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            // Role 4001 selects the host photo and every other role selects the guest photo, in
            // both branches.
            if (bean.getRole() == 4001)
                holder.ivParticipantPhotoItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_host_online));
            else
                holder.ivParticipantPhotoItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_gest_online));
            // An isMuted of 0 shows the green voice icon and any other value shows the red one.
            if (bean.getIsMuted() == 0)
                holder.ivParticipantVoiceItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_voice_green));
            else
                holder.ivParticipantVoiceItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_voice_red));
            if (bean.getIsCollected() == 1)
                holder.ivParticipantCollectItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_favorite_yellow));
            else
                holder.ivParticipantCollectItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_favorite_empty));
        } else {
            holder.tvParticipantNameItem.setTextColor(ContextCompat.getColor(context, R.color.grey_alpha));
            if (bean.getRole() == 4001)
                holder.ivParticipantPhotoItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_host_offlin));
            else
                holder.ivParticipantPhotoItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_gest_offline));
            // Offline rows always show the offline voice icon, whatever their mute flag is.
            holder.ivParticipantVoiceItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_voice_offline));
            if (bean.getIsCollected() == 1)
                holder.ivParticipantCollectItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_favorite_offline));
            else
                holder.ivParticipantCollectItem.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.participant_favorite_empty_offline));
        }

        // The checks run in order and the first match hides the icon. For example, with
        // isCanCollect 1 and entId 7, another user's bean with entId 7 makes it visible, and the
        // same bean with entId 8 hides it. The drawable chosen above is still set when the icon is
        // hidden.
        if (Globals.getUserId() == bean.getUserId()) {
            holder.ivParticipantCollectItem.setVisibility(View.INVISIBLE);
        } else if (isCanCollect == 0) {
            holder.ivParticipantCollectItem.setVisibility(View.INVISIBLE);
        } else if (bean.getEntId() != entId) {
            holder.ivParticipantCollectItem.setVisibility(View.INVISIBLE);
        } else {
            holder.ivParticipantCollectItem.setVisibility(View.VISIBLE);
        }

        // Both tags can apply and are appended in this order. A name with flowFlag 1 and isHandsUp
        // 1 ends with the flow tag followed by the hands-up tag.
        String displayName = bean.getDisplayName();
        if (bean.getFlowFlag() == 1) {
            displayName += "[共享中]";
        }

        if (bean.getIsHandsUp() == 1) {
            displayName += "[举手中]";
        }

        holder.tvParticipantNameItem.setText(displayName);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps the null allowed by the second constructor from
        // throwing here.
        if(datas == null)
            return 0;
        return datas.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class. Each id
     * must exist in layout_call_participant.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_participant_photo_item)
        ImageView ivParticipantPhotoItem;
        @BindView(R.id.tv_participant_name_item)
        TextView tvParticipantNameItem;
        @BindView(R.id.iv_participant_voice_item)
        ImageView ivParticipantVoiceItem;
        @BindView(R.id.iv_participant_collect_item)
        ImageView ivParticipantCollectItem;
        @BindView(R.id.iv_participant_hand_item)
        ImageView ivParticipantHandItem;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
