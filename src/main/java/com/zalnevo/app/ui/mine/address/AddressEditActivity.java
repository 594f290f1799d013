/*
 * Edits one delivery address held in addressData: onCreate reads worldStatus and an optional
 * AddressBean from the extras, and a present address switches the page into edit mode and is
 * copied into addressData and the inputs. The location can only be set by the result of
 * AddressSelectionActivity, which replaces region, address and coordinates and, unless worldStatus
 * is set, asks the presenter for a nearby check whose answer arrives in showNearbyResult.
 * updateConfirmState gates the confirm button on name, phone, door number and a known address.
 * confirmEditAddr validates the inputs, fills the remaining fields and passes addressData with
 * isAddAddr to presenter.save, and onSaveSuccess returns RESULT_OK.
 */
package com.zalnevo.app.ui.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnevo.app.global.utils.PhoneUtils2;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.constant.BundleKeys;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;
import com.zalnevo.c.ui.mine.address.remove.AddressSelectionActivity;

/**
 * 新增/编辑收货地址：联系人、手机号、定位地址、门牌号与标签
 */
public class AddressEditActivity extends BaseMvpActivity implements AddressEditContract.EditView {

    /**
     * 标签：0 无，1 公司，2 家
     */
    private static final String TAG_NONE = "0";
    private static final String TAG_COMPANY = "1";
    private static final String TAG_HOME = "2";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_door_num)
    EditText etDoorNum;
    @BindView(R.id.tv_tag_none)
    TextView tvTagNone;
    @BindView(R.id.tv_tag_company)
    TextView tvTagCompany;
    @BindView(R.id.tv_tag_home)
    TextView tvTagHome;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_top_tips)
    TextView tvTopTips;

    private AddressEditContract.EditPresenter presenter;
    /**
     * Location fields get here only from showAddress or a map pick, never from typing; name,
     * phone, door number and tag are copied in at confirm time.
     */
    private ReqAddrEditBean addressData = new ReqAddrEditBean();
    /**
     * Stays true unless an AddressBean arrives in the extras; it picks the title and is passed to
     * presenter.save with the data.
     */
    private boolean isAddAddr = true;
    /**
     * False when the extra is missing; when true, a picked location is never sent for the nearby
     * check.
     */
    private boolean worldStatus;
    /**
     * Holds one of the TAG_ values; it changes only through a non-empty tag on the incoming
     * address or through a tag click.
     */
    private String addrTag = TAG_NONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        presenter = new AddressEditPresenter(this);
        Bundle extras = getIntent().getExtras();
        AddressBean address = null;
        if (extras != null) {
            worldStatus = extras.getBoolean(BundleKeys.worldStatusKey, false);
            address = extras.getParcelable(BundleKeys.bundleDataKey);
        }
        // A parcelled address means edit mode; showAddress runs before selectTag below, so the
        // loaded tag is the one highlighted.
        if (address != null) {
            isAddAddr = false;
            showAddress(address);
        }
        titleBar.setTitleText(isAddAddr ? R.string.address_add_title : R.string.address_edit_title);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // For a loaded tag "1" this selects tvTagCompany; for a new address addrTag is still
        // TAG_NONE, so tvTagNone is selected.
        selectTag(addrTag);
        // Sets the initial button state; in add mode no text change has fired yet, so without this
        // call the button keeps its layout default.
        updateConfirmState();
    }

    private void showAddress(AddressBean address) {
        // addressData is filled before the setText calls below, so the text-change handlers they
        // trigger already see the loaded address.
        addressData.setAddrId(address.getAddrId());
        addressData.setProvinceName(address.getProvinceName());
        addressData.setCityName(address.getCityName());
        addressData.setAreaName(address.getAreaName());
        addressData.setAddress(address.getAddress());
        addressData.setLatitude(address.getLatitude());
        addressData.setLongitude(address.getLongitude());
        etName.setText(address.getAddrName());
        etPhone.setText(address.getAddrPhone());
        tvLocation.setText(address.getAddress());
        etDoorNum.setText(address.getPoiAddr());
        // A blank tag leaves addrTag at TAG_NONE.
        if (!TextUtils.isEmpty(address.getAddrTag())) {
            addrTag = address.getAddrTag();
        }
    }

    @OnTextChanged(R.id.et_name)
    public void onEtNameTextChange(CharSequence s, int start, int before, int count) {
        updateConfirmState();
    }

    @OnTextChanged(R.id.et_phone)
    public void onEtPhoneTextChange(CharSequence s, int start, int before, int count) {
        updateConfirmState();
    }

    @OnTextChanged(R.id.et_door_num)
    public void onEtDoorNumTextChange(CharSequence s, int start, int before, int count) {
        updateConfirmState();
    }

    private void updateConfirmState() {
        // The location is checked through addressData rather than tvLocation, so the button stays
        // off until an address is loaded or picked.
        btnConfirm.setEnabled(etName.getText().length() > 0 && etPhone.getText().length() > 0
                && etDoorNum.getText().length() > 0 && !TextUtils.isEmpty(addressData.getAddress()));
    }

    @OnClick(R.id.tv_tag_none)
    public void onTagNoneClick() {
        selectTag(TAG_NONE);
    }

    @OnClick(R.id.tv_tag_company)
    public void onTagCompanyClick() {
        selectTag(TAG_COMPANY);
    }

    @OnClick(R.id.tv_tag_home)
    public void onTagHomeClick() {
        selectTag(TAG_HOME);
    }

    /**
     * At most one tag view ends up selected: "2" selects only tvTagHome, and a value matching no
     * constant selects none while still being stored and saved.
     */
    private void selectTag(String tag) {
        addrTag = tag;
        tvTagNone.setSelected(TAG_NONE.equals(tag));
        tvTagCompany.setSelected(TAG_COMPANY.equals(tag));
        tvTagHome.setSelected(TAG_HOME.equals(tag));
    }

    @OnClick(R.id.ll_location)
    public void onLocationClick() {
        Intent intent = new Intent(this, AddressSelectionActivity.class);
        Bundle bundle = new Bundle();
        // 101 在已有地址附近选点，100 从当前位置开始
        if (TextUtils.isEmpty(addressData.getLatitude())) {
            bundle.putInt(BundleKeys.mapTagKey, 100);
        } else {
            bundle.putInt(BundleKeys.mapTagKey, 101);
            // The current addressData travels along so the picker can start near it.
            bundle.putParcelable(BundleKeys.bundleDataKey, addressData);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, BundleKeys.mapRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes leave the form unchanged.
        if (requestCode == BundleKeys.mapRequestCode && resultCode == RESULT_OK && data != null) {
            ReqAddrEditBean picked = data.getExtras().getParcelable(BundleKeys.bundleDataKey);
            if (picked == null) {
                return;
            }
            // Only region, address and coordinates are replaced; addrId and the typed fields stay,
            // so a new point in edit mode keeps the same record.
            addressData.setProvinceName(picked.getProvinceName());
            addressData.setCityName(picked.getCityName());
            addressData.setAreaName(picked.getAreaName());
            addressData.setAddress(picked.getAddress());
            addressData.setLatitude(picked.getLatitude());
            addressData.setLongitude(picked.getLongitude());
            tvLocation.setText(picked.getAddress());
            updateConfirmState();
            // 跨境地址不限配送范围
            if (!worldStatus) {
                String shopId = DqgApplication.getShopId(this);
                // A shop id of "12" is sent as 12, and an empty one as 0.
                presenter.checkNearby(addressData.getCityName(), addressData.getLatitude(), addressData.getLongitude(),
                        TextUtils.isEmpty(shopId) ? 0 : Integer.parseInt(shopId));
            }
        }
    }

    public void confirmEditAddr() {
        // Checks stop at the first failure with its own toast, in this order: empty name, empty
        // phone, phone format via PhoneUtils2.isMobile, then missing address. The door number is
        // saved trimmed and as typed, and its non-empty rule is held only by the button state.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.address_input_name);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_your_phone);
            return;
        }
        if (!PhoneUtils2.isMobile(phone)) {
            showToast(R.string.address_phone_invalid);
            return;
        }
        if (TextUtils.isEmpty(addressData.getAddress())) {
            showToast(R.string.please_input_your_addr);
            return;
        }
        addressData.setAddrName(name);
        addressData.setAddrPhone(phone);
        addressData.setPoiAddr(etDoorNum.getText().toString().trim());
        addressData.setAddrTag(addrTag);
        presenter.save(addressData, isAddAddr);
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK lets the starting screen tell a saved address from a back press.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNearbyResult(boolean isNearby) {
        showLoadingView(false);
        // The tip is visible only when the point is outside the service range; its text is set in
        // both cases.
        tvTopTips.setVisibility(isNearby ? View.GONE : View.VISIBLE);
        tvTopTips.setText(R.string.your_addr_not_in_service);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
