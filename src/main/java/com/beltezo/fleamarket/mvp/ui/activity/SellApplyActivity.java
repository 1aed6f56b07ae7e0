/*
 * Collects a sell listing (category, region, title, price, pricing method, phone, optional device
 * code and up to nine photos) and submits it through OrderPresenter. Text watchers and picker
 * results all call checkInputState, which keeps the submit button enabled only while the form is
 * complete. Submitting starts a loop over the photos: requestGetQiniuUpToken asks the presenter
 * for an upload token, handleMessage receives it and calls upload for the photo at
 * mCurrentUploadImageIndex, and each successful upload records its key and then either asks for
 * the next token or publishes the listing. mCurrentUploadImageIndex and mImageFileIds carry state
 * between these calls, and requestSubmit resets both before the first token request.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.params.IntentParamConst;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.app.utils.ui.msg.AlertDialogUtil;
import com.beltezo.fleamarket.mvp.presenter.OrderPresenter;
import com.beltezo.fleamarket.mvp.ui.activity.base.BaseImmersionBarActivity;
import com.beltezo.fleamarket.mvp.ui.adapter.image.GridImageAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.dialog.RightDialogListFragment;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.FullyGridLayoutManager;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this ARouter path so other screens can open the form by route instead of by
 * class.
 */
@Route(path = "/business/sell_apply")
public class SellApplyActivity extends BaseImmersionBarActivity<OrderPresenter> implements IView, View.OnClickListener {

    @BindView(R.id.id_statusbar_view)
    View view;
    @BindView(R.id.id_toolbar)
    Toolbar toolbar;


    //控件初始化
    @BindView(R.id.id_common_edittext1)
    TextView mEditText1;//分类
    @BindView(R.id.id_common_edittext2)
    TextView mEditText2;//区域选择
    @BindView(R.id.id_common_edittext3)
    TextView mEditText3;//标题
    @BindView(R.id.id_common_edittext4)
    EditText mEditText4; //价格
    @BindView(R.id.id_common_edittext5)
    EditText mEditText5;//计价方式
    @BindView(R.id.id_common_edittext6)
    EditText mEditText6;//电话输入框
    @BindView(R.id.id_common_edittext8)
    EditText mEditText8;//输入设备编码

    //显示图片资源
    @BindView(R.id.recycler)
    RecyclerView recyclerView;


    @BindView(R.id.id_common_button)
    TextView mSubmitButton;//提交按钮

    private RightDialogListFragment mTabTypeDialog; //右侧列表的dialog显示
    private ToolBarTitleView mToolBarView;

    /**
     * Province and city values are filled only from the region picker result; the names are joined
     * with no separator for display and with a slash for the published location.
     */
    private String mProvinceId;//省id
    private String mProvinceName;//省名称
    private String mCityId;//市id
    private String mCityName;//市名称

    /**
     * Stays null until a category is picked; the category result sets it from the "mTypeId" extra,
     * or 0 if that extra is missing.
     */
    private Integer mEquipmentType = null;

    private GridImageAdapter adapter;

    /**
     * Replaced by a new list on each photo picker result, so the adapter must be given the new
     * reference each time; it is also handed to the picker as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Shared limit for the adapter's add slot and the picker's selection count.
     */
    private int maxSelectNum = 9;

    /**
     * One watcher is shared by all watched fields; any text change rechecks the whole form.
     */
    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //检查相关的状态
            checkInputState();
        }
    };

    private long uploadFileLength;

    /**
     * Created lazily on the first upload and reused for the later photos of the same and later
     * submits.
     */
    private UploadManager uploadManager;
    private long uploadLastOffset;
    private long uploadLastTimePoint;

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(this);
        mToolBarView.fillView(toolbar);
        mToolBarView.setTitle("完善卖出信息");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sell_apply;
    }

    public void setData() {

    }

    /**
     * Order matters: views must be bound and watchers attached before setListener and setData run.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        initToolbar();
        initViews();
        setListener();
        setData();
    }


    /**
     * The device code field is not watched, so it never affects whether the button can be pressed.
     */
    protected void initViews() {
        mEditText1.addTextChangedListener(mSubmietButtonEnable);//分类
        mEditText2.addTextChangedListener(mSubmietButtonEnable);//区域选择
        mEditText3.addTextChangedListener(mSubmietButtonEnable);//标题
        mEditText4.addTextChangedListener(mSubmietButtonEnable); //价格
        mEditText5.addTextChangedListener(mSubmietButtonEnable);//计价方式
        mEditText6.addTextChangedListener(mSubmietButtonEnable);//电话输入框

        //初始化照片的选择
        initImageSelector();
    }

    /**
     * 初始化图片的选择器
     */
    private void initImageSelector() {
        // Four columns per row, matching the picker's imageSpanCount.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes selectList directly; pictureToVideo maps the stored picture
                // type to image, video or audio so the matching previewer is opened.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(SellApplyActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(SellApplyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(SellApplyActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 检查按钮的状态
     */
    private void checkInputState() {
        // Checks run in field order and stop at the first failure; the button is enabled only when
        // category, region, title, price and pricing method are non-empty, at least one photo is
        // chosen, and the phone text has exactly 11 characters.
        if (mEditText1.getText() == null || mEditText1.getText().toString().length() <= 0) {
            setmSubmitButtonEnable(false);
            return;
        }

        if (mEditText2.getText() == null || mEditText2.getText().toString().length() <= 0) {
            setmSubmitButtonEnable(false);
            return;
        }

        if (mEditText3.getText() == null || mEditText3.getText().toString().length() <= 0) {
            setmSubmitButtonEnable(false);
            return;
        }

        if (mEditText4.getText() == null || mEditText4.getText().toString().length() <= 0) {
            setmSubmitButtonEnable(false);
            return;
        }

        if (mEditText5.getText() == null || mEditText5.getText().toString().length() <= 0) {
            setmSubmitButtonEnable(false);
            return;
        }

        if (!DataUtil.isListNotEmpty(selectList)) {
            setmSubmitButtonEnable(false);
            return;
        }

        // Only the length is checked, not the characters: "1380013800" (10 characters) disables
        // the button, while any 11 characters enable it.
        if (mEditText6.getText() != null && mEditText6.getText().toString().length() == 11) {
            setmSubmitButtonEnable(true);
            return;
        } else {
            setmSubmitButtonEnable(false);
            return;
        }

    }

    /**
     * Swaps the background along with the enabled flag so the button's look always matches its
     * state.
     */
    private void setmSubmitButtonEnable(boolean enable) {
        if (enable == true) {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
            mSubmitButton.setEnabled(false);
        }
    }


    /**
     * Category and region are chosen through pickers rather than typed, so those two fields are
     * wired as click targets.
     */
    protected void setListener() {
        mEditText1.setOnClickListener(this);//分类
        mEditText2.setOnClickListener(this);//区域选择
        mSubmitButton.setOnClickListener(this); //提交按钮
    }

    /**
     * Index into selectList of the photo being uploaded; it moves forward only after a successful
     * upload.
     */
    private int mCurrentUploadImageIndex = 0;

    /**
     * Comma-joined upload keys for the current submit, rebuilt from empty on each submit.
     */
    private StringBuilder mImageFileIds;

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view in quick succession are dropped, which keeps a double tap
        // from starting two pickers or two upload loops.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.id_common_edittext1: //分类选择
                // The category picker returns "mTypeId" and "mTypeName", which are read in
                // onActivityResult.
                ARouter.getInstance().build("/select/category_list").navigation(SellApplyActivity.this, IntentParamConst.REQUEST_CATGORY);
                break;
            case R.id.id_common_edittext2: //区域选择
                // mIsSelectCity asks the province picker to go on to city selection, so the result
                // carries both province and city ids and names.
                ARouter.getInstance().build("/select/province_list").withBoolean("mIsSelectCity", true).navigation(SellApplyActivity.this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE);
                break;
            case R.id.id_common_button: //提交按钮
                requestSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK, such as a cancelled picker, are ignored and leave the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片选择
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    checkInputState();
                    break;
                case IntentParamConst.REQUEST_CATGORY: {
                    if (data == null) {
                        return;
                    }
                    // Holds the numeric category id later sent when publishing.
                    mEquipmentType = data.getIntExtra("mTypeId", 0);
                    String typeName = data.getStringExtra("mTypeName");
                    mEditText1.setText(typeName);
                    checkInputState();
                }
                break;
                case IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE://区域选择
                    if (data == null) {
                        return;
                    }
                    mProvinceId = data.getStringExtra("mProvinceId");
                    mProvinceName = data.getStringExtra("mProvinceName");
                    mCityId = data.getStringExtra("mCityId");
                    mCityName = data.getStringExtra("mCityName");
                    // For example, province "A" and city "B" display as "AB"; each result triggers
                    // a recheck of the button.
                    mEditText2.setText(mProvinceName + mCityName);
                    checkInputState();
                    break;
                default:
                    break;

            }
        }
    }


    /**
     * Opens the gallery for images only, between 1 and maxSelectNum, with the camera and
     * compression on; the chosen list comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(SellApplyActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }

    };


    /**
     * Uploads one photo file with the given token; completion runs on the upload library's
     * callback, which either continues the loop or shows an error, so loading stays visible until
     * the loop ends.
     */
    private void upload(String uptoken, final String imageFilePath) {
        try {
            if (uploadManager == null) {
                uploadManager = new UploadManager(MyApplication.getUploadConfiguration());
            }
            // 待上传的图片文件
            final File imageFile = new File(imageFilePath);

            // The progress handler does nothing, so no upload percentage is shown.
            UploadOptions uploadOptions = new UploadOptions(null, null, false,
                    new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                        }
                    }, null);

            final long startTime = System.currentTimeMillis();
            uploadFileLength = imageFile.length();
            uploadLastTimePoint = startTime;
            uploadLastOffset = 0;

            // A null key lets the service choose it; the key read back from the response is what
            // gets recorded.
            uploadManager.put(imageFile, null, uptoken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key,
                                             ResponseInfo info,
                                             JSONObject res) {

                            AsyncRun.runInMain(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                            // On success the response JSON supplies the stored key, which is
                            // appended with a trailing comma.
                            if (info.isOK()) {
                                try {
                                    String fileKey = res.getString("key");
                                    String reqHash = res.getString("hash");
                                    mImageFileIds.append(fileKey).append(",");
                                    // 上传成功后继续上传图片
                                    mCurrentUploadImageIndex++;
                                    if (DataUtil.isListNotEmpty(selectList)) {
                                        // Example with three photos: after the first upload the
                                        // index becomes 1 (less than 3), so a new token is
                                        // requested; after the third it becomes 3, the trailing
                                        // comma is removed and the listing is published with the
                                        // keys, "province/city", and the form's text fields.
                                        if (mCurrentUploadImageIndex < selectList.size()) {
                                            //再上传一张
                                            mPresenter.requestGetQiniuUpToken(Message.obtain(SellApplyActivity.this, new Object[]{true}));
                                        } else {
                                            //最后一张图片上传，把逗号删除
                                            if (mImageFileIds.length() > 0) {
                                                // Turns "a,b,c," into "a,b,c" before publishing.
                                                mImageFileIds.deleteCharAt(mImageFileIds.length() - 1);
                                            }
                                            //上传成功后直接提交
                                            mPresenter.requestPublishEquipmentDetail(Message.obtain(SellApplyActivity.this, new Object[]{true}), null, mEditText3.getText().toString(), mEquipmentType, null, "0", null, mProvinceName + "/" + mCityName, mImageFileIds.toString(), mEditText4.getText().toString(), mEditText5.getText().toString(), mEditText6.getText().toString(), mEditText8.getText().toString());
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A response without the expected fields ends the loop without
                                    // advancing the index; the spinner is hidden on the main
                                    // thread because this callback may not run there.
                                    AsyncRun.runInMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoading();
                                            showMessage(getString(R.string.qiniu_upload_file_response_parse_error));
                                        }
                                    });
                                }
                            } else {
                                // A failed upload also ends the loop, so the user must press
                                // submit again, which restarts from the first photo.
                                AsyncRun.runInMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        showMessage(getString(R.string.qiniu_upload_file_failed));
                                    }
                                });
                            }
                        }
                    }, uploadOptions);
        } catch (Exception e) {
            // Hides the spinner if setting up the upload throws, so it does not stay on screen, and
            // says that the upload failed.
            hideLoading();
            showMessage(getString(R.string.qiniu_upload_file_failed));
        }

    }


    /**
     * Starts the upload loop; publishing happens only after the last photo's upload succeeds.
     */
    public void requestSubmit() {
        //先判断图片列表是否为空
        if (DataUtil.isListNotEmpty(selectList)) {
            //如果不为空走qiniu上传流程
            if (DataUtil.isListNotEmpty(selectList)) {
                //重新刷新下
                mImageFileIds = new StringBuilder();
                // Resetting here means a submit after a failed attempt uploads every photo again
                // from the start.
                mCurrentUploadImageIndex = 0;
                mPresenter.requestGetQiniuUpToken(Message.obtain(SellApplyActivity.this, new Object[]{true}));
            } else {
                //让其提交
                mPresenter.requestPublishEquipmentDetail(Message.obtain(this, new Object[]{true}), null, mEditText3.getText().toString(), mEquipmentType, null, "0", null, mProvinceName + "/" + mCityName, null, mEditText4.getText().toString(), mEditText5.getText().toString(), mEditText6.getText().toString(), mEditText8.getText().toString());
            }
        }
    }

    /**
     * Creates the permission helper and requests storage access; on grant the picture picker's
     * cache directory is cleared, otherwise a toast explains the missing permission. The same
     * helper is passed to the presenter.
     */
    @Override
    public OrderPresenter obtainPresenter() {
        //请求这个权限
        mRxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        //单个权限申请
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(SellApplyActivity.this);
                } else {
                    Toast.makeText(SellApplyActivity.this, getString(R.string.picture_jurisdiction),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(this), mRxPermissions);
    }

    @Override
    public void showLoading() {
        // Keeps the waiting view up across the whole token and upload loop until hideLoading is
        // called.
        LoadingView.showWaitingAlways(this);
    }

    @Override
    public void hideLoading() {
        LoadingView.hideWaiting(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * Default handling runs first, then the two actions this screen cares about.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS: {//显示成功
                // Shows the success message and closes the screen after the listing is accepted.
                AlertDialogUtil.getInstance().showSuccessMsgAndFinish(SellApplyActivity.this, "提交成功！亲，请保持电话畅通哦！");
            }
            break;
            case MsgParamConst.ACTION_QINIU_SUCCUESS: {
                if (DataUtil.isListNotEmpty(selectList)) {
                    // The message object carries the upload token; the compressed path of the
                    // photo at the current index is uploaded.
                    upload((String) message.obj, selectList.get(mCurrentUploadImageIndex).getCompressPath());
                } else {
                    // With no photos there is nothing to upload, so only the spinner is cleared.
                    hideLoading();
                }
            }
            break;
        }
    }

    /**
     * Hides the keyboard for each editable field before leaving, since any of them may hold focus.
     */
    @Override
    public void onBackPressed() {
        DeviceUtils.hideSoftKeyboard(this, mEditText4);
        DeviceUtils.hideSoftKeyboard(this, mEditText5);
        DeviceUtils.hideSoftKeyboard(this, mEditText6);
        DeviceUtils.hideSoftKeyboard(this, mEditText8);
        super.onBackPressed();
    }


}
