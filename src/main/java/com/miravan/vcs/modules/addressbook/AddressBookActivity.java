/*
 * Shows one address-book contact's details and lets the user favourite or unfavourite that
 * contact. onCreate reads the contact passed in the intent and asks the presenter for its detail.
 * The presenter answers through loadSuccessDetail, which swaps in the server's record and fills
 * the views via initView. Toggling the switch sends an add or delete request tagged with one of
 * the two constants, and loadSuccess reads the tag back to pick its toast.
 */
package com.miravan.vcs.modules.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.base.response.BaseResponse;
import com.miravan.vcs.data.bean.requestmodel.AddConllectionRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookDetailResponse;
import com.miravan.vcs.main.Globals;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.SVOCRallavexUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.widget.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

public class AddressBookActivity extends BaseActivity implements AddressBookContract
        .AddressBookView {
    /**
     * Tags passed to the presenter with each favourite request and returned unchanged in
     * loadSuccess, so one callback can tell the two replies apart.
     */
    public static final int ADD_COLLECT_TAG = 1001;
    public static final int DELETE_COLLECT_TAG = 1002;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_photo_address_ac)
    CircleImageView ivPhotoAddressAc;
    @BindView(R.id.tv_photo_address_ac)
    TextView tvPhotoAddressAc;
    @BindView(R.id.tv_name_address_ac)
    TextView tvNameAddressAc;
    @BindView(R.id.tv_company_address_ac)
    TextView tvCompanyAddressAc;
    @BindView(R.id.tv_dept_address_ac)
    TextView tvDeptAddressAc;
    @BindView(R.id.tv_empno_address_ac)
    TextView tvEmpnoAddressAc;
    @BindView(R.id.tv_email_address_ac)
    TextView tvEmailAddressAc;
    @BindView(R.id.switch_address_ac)
    Switch switchAddressAc;
    @BindView(R.id.bt_join_address_ac)
    Button btJoinAddressAc;
    @BindView(R.id.tv_position_ac)
    TextView tvPositionAc;
    @BindView(R.id.ll_user_address_ac)
    LinearLayout llUserAddressAc;
    /**
     * Built in onCreate, and every request from this screen goes through it.
     */
    private AddressBookPresenter presenter;
    /**
     * Starts as the intent extra and is replaced by the detail response's user; the switch handler
     * and join button read the user id and SIP number from whichever value is current.
     */
    private AddressBookBean addressBookBen;

    @Override
    public void setPresenter(AddressBookContract.AddressBookPresenter presenter) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        initTitleBar("通讯录", 0, true, 4);
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        // The caller must put the contact under the "addressBookBean" key, because its user id is
        // read two lines below.
        addressBookBen = (AddressBookBean) getIntent().getSerializableExtra("addressBookBean");
        presenter = new AddressBookPresenter(this);
        // The id goes over as a string, so user id 42 becomes "42". The views stay unfilled until
        // the reply reaches loadSuccessDetail.
        presenter.getAddressDetail(addressBookBen.getUserId() + "");
    }

    /**
     * Copies the current contact into the views; it is called from loadSuccessDetail after the
     * server record has replaced the intent one.
     */
    public void initView() {
        if (addressBookBen == null) {
            Utils.showToast("数据出错，请返回重进进入此界面");
            return;
        }
        if (addressBookBen.getName() != null && ((!addressBookBen.getName().equals("")) && addressBookBen.getName().length() != 0)) {
            // The avatar text is the first character of the name, so "Lin" gives "L". A null or
            // empty name leaves the text as it was.
            tvPhotoAddressAc.setText(addressBookBen.getName().charAt(0) + "");
        }
        // Type 1 hides the whole user-detail section; a null type or any other value keeps it
        // shown.
        if (addressBookBen.getAddressbookType() != null && addressBookBen.getAddressbookType() == 1) {
            llUserAddressAc.setVisibility(View.GONE);
        }
        ivPhotoAddressAc.setImageResource(Utils.getColorByName(addressBookBen.getName()));
        tvNameAddressAc.setText(addressBookBen.getName());
        tvCompanyAddressAc.setText(addressBookBen.getOrgName());//组织结构
        tvDeptAddressAc.setText(addressBookBen.getDeptStr());//部门
        tvEmpnoAddressAc.setText(addressBookBen.getEmpno());//职工号
        tvEmailAddressAc.setText(addressBookBen.getEmail());//email
        tvPositionAc.setText(addressBookBen.getPosition());//职位
        // Null or 0 means not favourited, and any other value checks the switch. This setChecked
        // fires the change listener, but the isPressed test there stops it from sending a request.
        if (addressBookBen.getIsCollected() == null || addressBookBen.getIsCollected() == 0) {//是否收藏
            switchAddressAc.setChecked(false);
        } else {
            switchAddressAc.setChecked(true);
        }
        // A contact that is the signed-in user gets no favourite switch.
        if (SharedPreferencesUtil.getUserInfo().getUserId() == addressBookBen.getUserId()) {//如果是自己
            switchAddressAc.setVisibility(View.GONE);
            btJoinAddressAc.setVisibility(View.GONE);
        }
        // Runs after the self check, so the join button ends up hidden for every contact, not only
        // the user's own entry.
        btJoinAddressAc.setVisibility(View.GONE);//按钮隐藏
    }

    @OnCheckedChanged(R.id.switch_address_ac)
    public void OnCheckedChangedCollect(CompoundButton buttonView, boolean isChecked) {
        LogUtil.i("aaa", "ischecked=" + isChecked);
        // Only a toggle made by touch goes on; the programmatic setChecked in initView leaves the
        // switch unpressed and returns here.
        if (!buttonView.isPressed()) {
            return;
        }
        // Checked adds a favourite and unchecked deletes it; both use the contact's user id with
        // the matching tag.
        if (isChecked) {
            AddConllectionRequest request = new AddConllectionRequest(addressBookBen.getUserId());
            presenter.AddCollection(request, ADD_COLLECT_TAG);
        } else {
            presenter.DeleteCollection(addressBookBen.getUserId(), DELETE_COLLECT_TAG);
        }

    }

    @OnClick(R.id.bt_join_address_ac)
    public void OnClickButton(View view) {
        // When isRallavexRegist reports false, the click does nothing.
        if (!SVOCRallavexUtils.isRallavexRegist(mContext)) {// 没有登录，直接退出
            return;
        }
        // The SIP number is trimmed, and a null or blank value ends the click with nothing done.
        String ip = addressBookBen.getSipNumber();
        if (ip != null) {
            ip = ip.trim();
        }
        if (ip == null || ip.length() == 0) {
            return;
        }
        // Hands the trimmed number to Globals, with empty strings in the other two arguments.
        Globals.setAppointCidName("", ip, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void loadSuccess(@NonNull BaseResponse result, @NonNull int tag) {
        // Any tag other than the two constants shows nothing.
        if (tag == ADD_COLLECT_TAG) {
            Utils.showToastShort(mContext, "收藏成功");
        } else if (tag == DELETE_COLLECT_TAG) {
            Utils.showToastShort(mContext, "取消收藏成功");
        }

    }

    @Override
    public void loadSuccessDetail(AddressBookDetailResponse result) {
        // Replaces the intent contact with the server's user record before the views are filled.
        addressBookBen = result.data.getUsers();
        initView();
    }

    @Override
    public void loadError(@NonNull Throwable throwable, @NonNull String message) {
        // The message argument is not used; what is shown comes from the throwable alone.
        Utils.showError(mContext, throwable);
    }
}
