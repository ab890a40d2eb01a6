/*
 * Shows one appointment vote as a self-contained card. The constructor stores the vote bean,
 * inflates the card layout into this layout, binds its child views and fills them with the theme,
 * initiator, choice type, deadline and abstain count. The option list goes to an inner adapter
 * that draws one row per option, with its name and vote count. The header texts are set once,
 * during construction.
 */
package com.miravan.vcs.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_Appointment.AppointVoteBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VoteLinearLayout extends LinearLayout {

    /**
     * Shared by every instance and formats in the device's default time zone; for example, a
     * timestamp of 0 shows as 1970-01-01 00:00 where that zone is UTC.
     */
    private static DateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.initiator)
    TextView initiator;
    @BindView(R.id.optionType)
    TextView optionType;
    @BindView(R.id.lv_options)
    ListView lvOptions;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.abstainCount)
    TextView abstainCount;
    private AppointVoteBean mData;
    private MyAdapter mAdapter;

    public VoteLinearLayout(Context context, AppointVoteBean bean) {
        super(context);
        // Assigned before initView runs, because initView reads every displayed value from it.
        mData = bean;
        initView(context);
    }

    private void initView(Context context) {
        // Attaching the inflated card to this layout makes its child ids findable. Binding must
        // come after this step, or the required-view lookups fail.
        LayoutInflater.from(context).inflate(R.layout.item_appoint_vote, this, true);
        ButterKnife.bind(this);
        subject.setText(mData.getVoteTheme());
        initiator.setText(mData.getRealName() + "发起的投票");
        // An option type of 1 shows the single-choice label. Any other value, including 0, shows
        // the multiple-choice label.
        optionType.setText(mData.getOptionType() == 1 ? "单选" : "多选");
        endTime.setText("截止时间 " + getTimeStr(mData.getEndTime()));
        abstainCount.setText(mData.getAbstainCount() + "人弃权");
        mAdapter = new MyAdapter(getContext(), mData.getOptions());
        lvOptions.setAdapter(mAdapter);
    }

    /**
     * Treats the value as milliseconds since the epoch.
     */
    private String getTimeStr(long timestamp) {
        return sDateFormat.format(new Date(timestamp));
    }

    /**
     * Supplies the options list view with one row per option, reading straight from the list it
     * was given.
     */
    public class MyAdapter extends BaseAdapter {

        private Context context;
        private List<AppointVoteBean.OptionsBean> data;

        public MyAdapter(Context context, List<AppointVoteBean.OptionsBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView, which indexes data without a null check, is
            // never asked for a row.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data == null ? null : data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids cannot tell options apart.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A recycled row already carries its holder in its tag, so the findViewById lookups
            // run only when a new row is inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_appoint_vote_option, null);
                holder.optionName = (TextView) view.findViewById(R.id.optionName);
                holder.optionVoteCount = (TextView) view.findViewById(R.id.optionVoteCount);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            AppointVoteBean.OptionsBean bean = data.get(i);
            holder.optionName.setText(bean.getOptionName());
            holder.optionVoteCount.setText(bean.getOptionVoteCount() + "票");
            return view;
        }

        class ViewHolder {
            TextView optionName;
            TextView optionVoteCount;
        }
    }
}
