/*
 * Shows one feedback entry and its reply. The record comes either as a serialized bean in the
 * launching intent or from a view-model lookup by source id, and the screen closes at once if
 * neither yields one. initProcess fills the text views, marks an unread record as read and builds
 * a horizontal photo strip from attachments that still exist on disk. Tapping a photo opens
 * PicturePreviewActivity, and the toolbar delete option removes the record and finishes. Both
 * view-model streams hand their disposables to addSubscribe, so they are tied to the view model's
 * lifecycle.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.elmelix.basestore.tables.FeedBackBean;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.AnswerDetailAdapter;
import com.elmelix.unite.feedback.adapter.BaseRecyclerViewAdapter;
import com.elmelix.unite.feedback.databinding.ActivityAnswerDetailsBinding;
import com.elmelix.unite.feedback.model.PhotoPathBean;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.unite.feedback.utils.UcLogUtil;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.elmelix.unite.feedback.viewmodel.AnswerDetailsViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *@类描述：问题详情
 * @功能描述 问题详情
 */
public class AnswerDetailsActivity extends BaseActivity<ActivityAnswerDetailsBinding> {
    /**
     * Holds only attachments whose file exists locally; the same list is given to the adapter, so
     * its indexes match adapter positions and the click listener relies on that.
     */
    private List<PhotoPathBean> mPhotoPathList = new ArrayList<>();
    private AnswerDetailAdapter adapter;

    private ComTopBarNew toolBar;
    private TextView textTime;
    private TextView textFeedTitle;
    private TextView textFeedSubTitle;
    private TextView textWaybillno;
    private TextView textContent;
    private RecyclerView recyclerViewPhotos;
    private TextView textAnswerTime;
    private TextView textAnswerTitle;
    private TextView textAnswerContent;
    /**
     * Set only in initProcess; when it stays null the activity finishes, and doDeleteAndFinish
     * later reads its source case id.
     */
    private FeedBackBean detail;

    @VMInject(lifecycle = true)
    public AnswerDetailsViewModel answerDetailsViewModel;

    /**
     * Must run before anything touches the view fields, since they stay null until these lookups.
     */
    private void initViewById() {
        toolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        textTime = (TextView) findViewById(R.id.text_time);
        textFeedTitle = (TextView) findViewById(R.id.text_feed_title);
        textFeedSubTitle = (TextView) findViewById(R.id.text_feed_sub_title);
        textWaybillno = (TextView) findViewById(R.id.text_waybillno);
        textContent = (TextView) findViewById(R.id.text_content);
        recyclerViewPhotos = (RecyclerView) findViewById(R.id.recyclerViewPhotos);
        textAnswerTime = (TextView) findViewById(R.id.text_answer_time);
        textAnswerTitle = (TextView) findViewById(R.id.text_answer_title);
        textAnswerContent = (TextView) findViewById(R.id.text_answer_content);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer_details;
    }

    @Override
    protected void initView() {
        initViewById();

        toolBar.setTitle(R.string.feedback_detail);
        toolBar.setUpNavigate();
        // Adds a text option labelled with the delete string that starts the delete-and-finish
        // flow.
        toolBar.setUpTextOption(-1, getString(R.string.dialog_delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDeleteAndFinish();
            }
        });

        // Lets long feedback and reply text scroll inside their TextViews instead of being cut
        // off.
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        textAnswerContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Created here so initEvent can attach its click listener and initProcess can attach it to
        // the photo list.
        adapter = new AnswerDetailAdapter(this);
    }


    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        initProcess();
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        // The position indexes mPhotoPathList, which was passed to the adapter by setData; any
        // failure, such as a stale position, is swallowed and the tap does nothing.
        adapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // 查看图片大图
                    Intent intent = new Intent(AnswerDetailsActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("picture_preview_path_of_bitmap", mPhotoPathList.get(position).getPhotoPath());
                    intent.putExtra("item_position", position);
                    intent.putExtra("pic_is_allow_delete", false);
                    // The preview opens with deletion disabled, because attachments of a sent
                    // feedback are read-only here.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Needs the views and adapter from initView. It resolves the record, then fills title,
     * waybill, content, photos and reply in that order.
     */
    private void initProcess() {
        if (null != getIntent()) {
            // A full bean in the intent wins over a source id; an empty source id leaves detail
            // null.
            if (getIntent().hasExtra("feed_anser_detail")) {
                detail = (FeedBackBean) getIntent().getSerializableExtra("feed_anser_detail");
            } else if (getIntent().hasExtra("feed_anser_source_id")) {
                String sourceId = getIntent().getStringExtra("feed_anser_source_id");
                if (!StringUtils.isEmpty(sourceId)) {
                    detail = answerDetailsViewModel.queryBySourceId(sourceId);
                }
            }
        }
        if (null == detail) {
            finish();
            return;
        }
        // Fire-and-forget: success and error are both ignored, and the detail shown on screen is
        // not changed.
        if (!detail.isRead()) {//更改已读状态
            answerDetailsViewModel.updateReadStatuBySourceCaseId(detail.getSourceCaseId()).subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    answerDetailsViewModel.addSubscribe(d);
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }

        if (null != detail.getCreateDate()) {
            textTime.setText(detail.getCreateDate());
        }
        if (!StringUtils.isEmpty(detail.getTitle())) {
            // The first comma splits title from subtitle; "Delivery,Late,Other" shows "Delivery"
            // over "Late,Other", the rest after the first comma. "Delivery," splits to one
            // element, since Java drops trailing empty strings, so the whole text stays as the
            // title.
            String[] lines = detail.getTitle().trim().split(",");
            if (null != lines && lines.length > 1) {
                textFeedTitle.setText(lines[0]);
                textFeedSubTitle.setVisibility(View.VISIBLE);
                textFeedSubTitle.setText(detail.getTitle().substring(lines[0].length() + 1));
            } else {
                textFeedTitle.setText(detail.getTitle());
                textFeedSubTitle.setVisibility(View.GONE);
            }
        } else {
            textFeedTitle.setText(getString(R.string.other_problem));
            textFeedSubTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(detail.getWaybillNo())) {
            textWaybillno.setVisibility(View.GONE);
        } else {
            textWaybillno.setVisibility(View.VISIBLE);
            textWaybillno.setText(getString(R.string.feedback_hint_waybillno, WaybillNoUtil.formatWaybillNo(detail.getWaybillNo())));
        }
        if (null != detail.getTaskContent()) {
            textContent.setText(getString(R.string.feedback_hint_content, detail.getTaskContent()));
        }
        // Attachments are a JSON array in one of two shapes: objects carrying full photo paths, or
        // plain file-id strings from older records.
        if (StringUtils.isEmpty(detail.getAttachements())) {
            recyclerViewPhotos.setVisibility(View.GONE);
        } else {
            // Cleared so repeated calls do not duplicate photos.
            mPhotoPathList.clear();
            // A raw substring test on the JSON text chooses the object format; any other text is
            // parsed as a string array.
            if (detail.getAttachements().contains("imgFileId")) {
                try {
                    // A parse error is only logged, and the photos gathered before it are kept.
                    List<PhotoPathBean> files = GsonUtils.json2Array(detail.getAttachements(), PhotoPathBean.class);
                    for (PhotoPathBean fileBean : files) {
                        if (null != fileBean && !StringUtils.isEmpty(fileBean.getPhotoPath())) {
                            File file = new File(fileBean.getPhotoPath());
                            if (file.exists()) {
                                mPhotoPathList.add(fileBean);
                            }
                        }
                    }
                } catch (Exception ignore) {
                    UcLogUtil.e(ignore);
                }
            } else {
                try {
                    // 老的附件数据
                    List<String> files = GsonUtils.json2Array(detail.getAttachements(), String.class);
                    for (String fileId : files) {
                        if (!StringUtils.isEmpty(fileId)) {
                            // Ids resolve under the feedback picture folder; an id "a.jpg" maps to
                            // that folder's path plus "/a.jpg", and only files that exist are
                            // shown.
                            File file = new File(FileDownloadPath.mFileFeedbackPic.getPath() + "/" + fileId);
                            if (file.exists()) {
                                PhotoPathBean bean = new PhotoPathBean();
                                bean.setPhotoPath(FileDownloadPath.mFileFeedbackPic.getPath() + "/" + fileId);
                                bean.setImgFileId(fileId);
                                // Older entries have no capture time, so it is set to empty.
                                bean.setTakePhotoTime("");
                                mPhotoPathList.add(bean);
                            }
                        }
                    }
                } catch (Exception ignore) {
                    UcLogUtil.e(ignore);
                }
            }

            // Hidden when every attachment was missing or unparsable, even though the attachment
            // string was not empty.
            if (mPhotoPathList.isEmpty()) {
                recyclerViewPhotos.setVisibility(View.GONE);
            } else {
                recyclerViewPhotos.setVisibility(View.VISIBLE);
                LinearLayoutManager lm = new LinearLayoutManager(this);// 设置横向滚动
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerViewPhotos.setLayoutManager(lm);
                recyclerViewPhotos.setAdapter(adapter);
                adapter.setData(mPhotoPathList);
            }
        }
        if (null != detail.getProcessTime()) {
            textAnswerTime.setText(detail.getProcessTime());
        }
        if (null != detail.getProcessContent()) {
            // Html.fromHtml(...).toString() strips the reply's markup, so only its plain text is
            // shown.
            textAnswerContent.setText(Html.fromHtml(detail.getProcessContent()).toString());
        }

        // An empty string counts as no answer here, even though the null checks above may already
        // have set an empty time or content; no answer gives the no-answer heading in comm_color6,
        // otherwise the answer heading in comm_color5.
        if (StringUtils.isEmpty(detail.getProcessTime()) &&
                StringUtils.isEmpty(detail.getProcessContent())) {
            textAnswerTitle.setText(getString(R.string.feedback_hint_noanswer));
            textAnswerTitle.setTextColor(getResources().getColor(R.color.comm_color6));
        } else {
            textAnswerTitle.setText(getString(R.string.feedback_hint_answer));
            textAnswerTitle.setTextColor(getResources().getColor(R.color.comm_color5));
        }

    }

    /**
     * A null result counts as failure. On success the result is RESULT_CANCELED with a "fresh"
     * extra set to true, so the caller can reload its list. A false result or an error only shows
     * the failure toast and keeps the screen open.
     */
    private void doDeleteAndFinish() {
        answerDetailsViewModel.deleteBySourceCaseId(detail.getSourceCaseId()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                answerDetailsViewModel.addSubscribe(d);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                boolean deleted = aBoolean == null ? false : aBoolean;
                if (deleted) {
                    Intent intent = new Intent();
                    intent.putExtra("fresh", true);
                    AnswerDetailsActivity.this.setResult(RESULT_CANCELED, intent);
                    ToastUtils.showShort(AnswerDetailsActivity.this, getString(R.string.feedback_delete_success));
                    finish();
                } else {
                    ToastUtils.showShort(AnswerDetailsActivity.this, getString(R.string.feedback_delete_fail));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(AnswerDetailsActivity.this, getString(R.string.feedback_delete_fail));
            }
        });
    }

}
