/*
 * Shows the sell-equipment screen: a toolbar, a steps list and a FAQ list filled from one reply, a
 * text field, an image grid, a submit button and a customer-service dialog. Two presenters report
 * to the same handleMessage: the ProductPresenter from obtainPresenter loads the steps and FAQ,
 * and the OrderPresenter built in lazyLoad handles upload tokens and publishing. Submitting with
 * images runs a loop: it requests a Qiniu token, uploads the image at mCurrentUploadImageIndex,
 * appends its key to mImageFileIds and repeats until every selected image is sent. It then
 * publishes the text together with the joined keys. Each reply is dispatched by message.what.
 */
package com.beltezo.fleamarket.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beltezo.fleamarket.R;
import com.beltezo.fleamarket.app.MyApplication;
import com.beltezo.fleamarket.app.utils.ActivityUtil;
import com.beltezo.fleamarket.app.utils.DataUtil;
import com.beltezo.fleamarket.app.utils.PhoneUtils;
import com.beltezo.fleamarket.app.utils.PropertyPersistanceUtil;
import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.app.utils.ui.FastClickUtils;
import com.beltezo.fleamarket.mvp.model.entity.MultiEntity;
import com.beltezo.fleamarket.mvp.model.entity.SysSetting;
import com.beltezo.fleamarket.mvp.presenter.OrderPresenter;
import com.beltezo.fleamarket.mvp.presenter.ProductPresenter;
import com.beltezo.fleamarket.mvp.ui.adapter.QuestionListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.SellStepListAdapter;
import com.beltezo.fleamarket.mvp.ui.adapter.image.GridImageAdapter;
import com.beltezo.fleamarket.mvp.ui.fragment.base.BaseImmersionBarFragment;
import com.beltezo.fleamarket.mvp.ui.view.ClearEditText;
import com.beltezo.fleamarket.mvp.ui.view.dialog.CSChatDialog;
import com.beltezo.fleamarket.mvp.ui.view.dialog.LoadingView;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.DividerItemDecoration;
import com.beltezo.fleamarket.mvp.ui.view.recycleview.FullyGridLayoutManager;
import com.beltezo.fleamarket.mvp.ui.view.toolbar.ToolBarTitleView;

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
 * Registered with ARouter under this path, so the fragment can be built by route lookup as well as
 * through newInstance.
 */
@Route(path = "/fragment/sell")
public class SellFragment extends BaseImmersionBarFragment<ProductPresenter> implements IView, View.OnClickListener {
    @BindView(R.id.id_toolbar) Toolbar                         mToolbar;
    /**
     * Built in lazyLoad, not in obtainPresenter; the submit button and the upload chain call it,
     * so lazyLoad must have run before either is used.
     */
    private   OrderPresenter                                   mOrderPresenter;
    @BindView(R.id.id_common_text2) SuperTextView              mTab2;
    @BindView(R.id.id_common_edittext1) ClearEditText          mEditText1;
    @BindView(R.id.id_button1) TextView                        mSubmitButton;
    private   ToolBarTitleView                                 mToolBarView;
    @BindView(R.id.id_button2) RelativeLayout                  mCallButton;
    private   CSChatDialog                                     mCSDialog;
    @BindView(R.id.id_common_recycleview1) RecyclerView        mRecyclerView1;
    @BindView(R.id.id_common_recycleview2) RecyclerView        mRecyclerView2;
    private   SellStepListAdapter                              mStepListAdapter;
    private   QuestionListAdapter                              mQuestionListAdapter;
    /**
     * Created on the first upload and reused for every image after it.
     */
    private   UploadManager                                    uploadManager;
    /**
     * uploadLastTimePoint, uploadLastOffset and uploadFileLength are all reset at the start of
     * each single-image upload.
     */
    private   long                                             uploadLastTimePoint;
    private   long                                             uploadLastOffset;
    private   long                                             uploadFileLength;
    /**
     * Comma-separated Qiniu keys of the images uploaded so far in the current submit; each submit
     * click replaces it with a new builder.
     */
    private   StringBuilder                                    mImageFileIds;
    private   GridImageAdapter                                 adapter;
    /**
     * Caps both the picker selection and the grid adapter at 9 images.
     */
    private   int                                              maxSelectNum        = 9;
    @BindView(R.id.recycler) RecyclerView                      recyclerView;
    /**
     * The current pick; the grid adapter, the picker's preselection and the upload loop all read
     * it, and it is replaced rather than cleared after a new pick or a successful submit.
     */
    private   List<LocalMedia>                                 selectList          = new ArrayList<>();
    /**
     * Index into selectList of the image being uploaded; reset to 0 on submit and advanced after
     * each successful upload.
     */
    private   int                                              mCurrentUploadImageIndex = 0;
    public static SellFragment newInstance() {
        return new SellFragment();
    }

    @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sell, container, false);
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        // Views and listeners are set up before requestRefresh, so the adapters exist when the
        // steps and FAQ reply arrives.
        super.initData(savedInstanceState);
        initToolbar();
        initViews();
        setListener();
        requestRefresh(true);
    }

    @Override public void setData(@Nullable Object data) {

    }

    /**
     * Reuses the mRxPermissions made in obtainPresenter, so both presenters share one
     * RxPermissions.
     */
    private void initPresenter() {
        mOrderPresenter = new OrderPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mRxPermissions);
    }

    private void initToolbar() {
        mToolBarView = new ToolBarTitleView(getActivity());
        mToolBarView.fillView(mToolbar, false);
        mToolBarView.setTitle("卖设备");
    }

    protected void initViews() {
        // Both lists start empty and are refilled in place by setDataStepList and
        // setDataQuestionList.
        mStepListAdapter = new SellStepListAdapter(new ArrayList<SysSetting>());
        mQuestionListAdapter = new QuestionListAdapter(new ArrayList<SysSetting>());

        //設置RecycleVIEW
        ArtUtils.configRecyclerView(mRecyclerView1, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.setAdapter(mStepListAdapter);
        mRecyclerView1.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.bg_white, 10));
        ArtUtils.configRecyclerView(mRecyclerView2, new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(mQuestionListAdapter);
        mRecyclerView2.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.bg_white, 10));

        // The dialog's first action opens the customer-service chat and its second dials the
        // stored company phone; both dismiss the dialog first.
        mCSDialog = new CSChatDialog(getActivity());
        mCSDialog.setLayoutListener1(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mCSDialog.dismiss();
                ActivityUtil.startActivityCS(getActivity(), null, null);
            }
        });
        mCSDialog.setLayoutListener2(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mCSDialog.dismiss();
                String phone = PropertyPersistanceUtil.getString("company_phone");
                // A missing or blank company_phone dials nothing.
                if (StringUtils.isTrimEmpty(phone)) {
                    return;
                }
                // Parentheses are stripped before dialing; for example "(010)1234" becomes
                // "0101234".
                PhoneUtils.dial(getActivity(), phone.replace("(", "").replace(")", "").replace("(-", ""));
            }
        });
        //設置圖片選擇
        initImageSelector();
    }

    /**
     * 图片选择器
     */

    private void initImageSelector() {
        // Four columns, matching the picker's imageSpanCount of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The grid holds a reference to the list object, so each time selectList is replaced, the
        // new list is passed to the adapter again.
        adapter = new GridImageAdapter(getActivity(), onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the empty list; position indexes selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // pictureToVideo maps the picker's type to a PictureConfig media type; any
                    // value other than image, video or audio falls through the switch and opens
                    // nothing.
                    int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(SellFragment.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(SellFragment.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(SellFragment.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Images only, 1 to maxSelectNum items, with camera and compression on and no crop;
            // selectionMedia preselects the current pick, and the result comes back to
            // onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(SellFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * 七牛上傳圖片
     *
     * @param token      --------上傳憑證
     * @param finalPath
     */

    private void upload(String token, String finalPath) {
        // On success the completion handler either asks for the next token or publishes, so
        // repeated calls through handleMessage walk selectList one image at a time.
        try {
            if (uploadManager == null) {
                uploadManager = new UploadManager(MyApplication.getUploadConfiguration());
            }
            // finalPath is the compressed path of the current image, chosen in handleMessage.
            File           finalFile     = new File(finalPath);
            UpProgressHandler progressHandler = new UpProgressHandler() {
                @Override public void progress(String key, double percent) {
                }
            };
            UploadOptions     options      = new UploadOptions(null, null, false, progressHandler, null);
            final long startTime = System.currentTimeMillis();
            uploadFileLength = finalFile.length();
            uploadLastTimePoint = startTime;
            uploadLastOffset = 0L;
            UpCompletionHandler completionHandler = new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    AsyncRun.runInMain(new Runnable() {
                        public void run() {

                        }
                    });
                    long current = System.currentTimeMillis();
                    // Elapsed whole seconds, clamped to 1 so the speed division never divides by
                    // zero; an upload that finishes in 400 ms gives 0, which becomes 1.
                    long time    = (current - startTime) / 1000;
                    if (time == 0) {
                        time = 1;
                    }
                    long speed = uploadFileLength / time;
                    if (info.isOK()) {
                        try {
                            // The reply must contain both key and hash; if either is missing, a
                            // JSONException is thrown and the chain ends with a parse-error
                            // message.
                            String finalFileName = response.getString("key");
                            String hash          = response.getString("hash");
                            // Each key is followed by a comma; the trailing one is trimmed before
                            // publishing.
                            mImageFileIds.append(finalFileName).append(",");
                            mCurrentUploadImageIndex++;
                            if (DataUtil.isListNotEmpty(selectList)) {
                                if (mCurrentUploadImageIndex < selectList.size()) {
                                    // More images remain, and each image gets its own token; when
                                    // the token arrives as ACTION_QINIU_SUCCUESS, upload is called
                                    // again with the advanced index.
                                    mOrderPresenter.requestGetQiniuUpToken(Message.obtain(SellFragment.this, new Object[]{true}));
                                } else {
                                    //如果最后一个字符是","，則刪除
                                    if (mImageFileIds.length() > 0) {
                                        // Example: with keys a, b and c the builder holds "a,b,c,"
                                        // and becomes "a,b,c".
                                        mImageFileIds.deleteCharAt(mImageFileIds.length() - 1);
                                    }
                                    // After the last image, publishes the text field's content
                                    // with the joined keys.
                                    mOrderPresenter.requestPublishEquipment(Message.obtain(SellFragment.this, new Object[]{true}), mEditText1.getText().toString(), mImageFileIds.toString());
                                }
                            }
                        } catch (JSONException e) {
                            // UI calls are posted through AsyncRun.runInMain so they run on the
                            // main thread.
                            AsyncRun.runInMain(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showMessage(getActivity().getString(R.string.qiniu_upload_file_response_parse_error));
                                }
                            });
                        }
                    } else {
                        // A failed upload ends the chain without publishing; a new submit restarts
                        // from the first image with an empty key list.
                        AsyncRun.runInMain(new Runnable() {
                            public void run() {
                                hideLoading();
                                showMessage(getActivity().getString(R.string.qiniu_upload_file_failed));
                            }
                        });
                    }
                }
            };
            // The key argument is null; the key used for publishing is read back from the reply.
            uploadManager.put(finalFile, null, token, completionHandler, options);
        } catch (Exception e) {
            // A failure while setting up the upload hides the loading view and shows the upload
            // failure message.
            hideLoading();
            showMessage(getActivity().getString(R.string.qiniu_upload_file_failed));
        }
    }

    protected void setListener() {
        mTab2.setOnClickListener(this);
        // Every edit re-checks whether the submit button is enabled.
        mEditText1.addTextChangedListener(mSubmietButtonEnable);
        mCallButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
    }

    private TextWatcher mSubmietButtonEnable = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override public void afterTextChanged(Editable s) {
            // Enabled only while the text is exactly 11 characters; 10 or 12 characters disable
            // it.
            if (mEditText1.getText() != null && mEditText1.getText().toString().length() == 11) {
                setmSubmitButtonEnable(true);
            } else {
                setmSubmitButtonEnable(false);
            }
        }
    };

    /**
     * Sets the background and the enabled state together, so the button's look always matches
     * whether it can be pressed.
     */
    private void setmSubmitButtonEnable(boolean enable) {
        if (enable) {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue);
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.btn_radius_shape_blue_disable);
            mSubmitButton.setEnabled(false);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectList unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void refreshData(MultiEntity data) {
        // A null reply leaves both lists as they were.
        if (data == null) {
            return;
        }
        setDataQuestionList(data.getfAQList());
        setDataStepList(data.getSellEqStepList());
    }

    private void setDataStepList(List<SysSetting> data) {
        if (mStepListAdapter != null) {
            // Clears and refills the adapter's own list; a null or empty reply leaves the list
            // empty.
            mStepListAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(data)) {
                mStepListAdapter.getData().addAll(data);
            }
            mStepListAdapter.notifyDataSetChanged();
        }
    }

    private void setDataQuestionList(List<SysSetting> data) {
        if (mQuestionListAdapter != null) {
            // Same clear-and-refill as the steps list; a null adapter skips the update.
            mQuestionListAdapter.getData().clear();
            if (DataUtil.isListNotEmpty(data)) {
                mQuestionListAdapter.getData().addAll(data);
            }
            mQuestionListAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void lazyLoad() {
        initPresenter();
    }

    public void requestRefresh(boolean pullToRefresh) {
        // The MultiEntity reply to this request is handled in handleMessage under ACTION_SUCCUESS.
        mPresenter.requestGetSellEqStepAndFAQ(Message.obtain(this, new Object[]{pullToRefresh}));
    }

    @Override public void onClick(View v) {
        // Repeat taps on the same view id within the FastClickUtils interval return early.
        if (FastClickUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_common_text2:
                ARouter.getInstance().build("/business/sell_apply").navigation();
                break;
            case R.id.id_button1:
                // With images, the uploads run first and publishing follows the last one; without
                // images, the text is published at once with null image keys.
                if (DataUtil.isListNotEmpty(selectList)) {
                    //上傳圖片
                    mImageFileIds = new StringBuilder();
                    mCurrentUploadImageIndex = 0;
                    mOrderPresenter.requestGetQiniuUpToken(Message.obtain(this, new Object[]{true}));
                } else {
                    mOrderPresenter.requestPublishEquipment(Message.obtain(SellFragment.this, new Object[]{true}), mEditText1.getText().toString(), null);
                }
                break;
            case R.id.id_button2:
                mCSDialog.show();
                break;
        }
    }

    @Nullable
    @Override public ProductPresenter obtainPresenter() {
        // mRxPermissions is set before the presenter that takes it, and initPresenter later reuses
        // it.
        mRxPermissions = new RxPermissions(getActivity());
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), mRxPermissions);
    }

    @Override public void showLoading() {
        // Each failure branch in upload calls hideLoading to close this view.
        LoadingView.showWaitingAlways(getActivity());
    }

    @Override public void hideLoading() {
        LoadingView.hideWaiting(getActivity());
    }

    @Override public void showMessage(@NonNull String s) {
        Preconditions.checkNotNull(s);
        ArtUtils.snackbarText(s);
    }

    @Override public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // The default handling runs first, then the action-specific branch.
        handleMessageDefault(message);
        switch (message.what) {
            case MsgParamConst.ACTION_SUCCUESS:
                refreshData((MultiEntity) message.obj);
                break;
            case MsgParamConst.ACTION_SUBMIT_SUCCUESS:
                // The dialog cannot be closed with back or an outside touch, so the form is reset
                // only through its confirm button.
                SweetAlertDialog successDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText("提示").setContentText("提交成功！亲，请保持电话畅通哦！").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        // Clearing the text fires the TextWatcher, which disables the submit
                        // button again.
                        mEditText1.setText("");
                        selectList = new ArrayList<>();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                });
                successDialog.setCancelable(false);
                successDialog.setCanceledOnTouchOutside(false);
                successDialog.show();
                break;
            case MsgParamConst.ACTION_QINIU_SUCCUESS:
                if (DataUtil.isListNotEmpty(selectList)) {
                    // message.obj is the upload token; the image at mCurrentUploadImageIndex is
                    // uploaded from its compressed file.
                    upload((String) message.obj, selectList.get(mCurrentUploadImageIndex).getCompressPath());
                } else {
                    // With no images the token goes unused and only the loading view is closed.
                    hideLoading();
                }
                break;
        }
    }

    @Override public void onPause() {
        // Hides the keyboard before the base pause runs, while mEditText1 is still bound.
        DeviceUtils.hideSoftKeyboard(getActivity(), mEditText1);
        super.onPause();
    }

}
