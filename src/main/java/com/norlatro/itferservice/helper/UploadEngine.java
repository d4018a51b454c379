/*
 * Uploads the local file of a chat message as a multipart POST carrying the logged-in user's id
 * and access token, then turns the server's JSON reply into a remote URL. The anonymous handler
 * parses the body with fastjson, picks which list of the result data to read from the message
 * type, and falls back through several lists for type 9. A found URL is saved through
 * ChatMessageDao and, when a listener is given, written into the message before onSuccess; the
 * other outcomes report onFailure to that listener.
 */
package com.norlatro.itferservice.helper;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norlatro.itferservice.MyApplication;
import com.norlatro.itferservice.bean.UploadFileResult;
import com.norlatro.itferservice.bean.message.ChatMessage;
import com.norlatro.itferservice.db.dao.ChatMessageDao;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

import temp.TanX;

public class UploadEngine {

    /**
     * Listener for one upload; both methods get back the same toUserId and message passed to
     * uploadImFile, so the caller can tell which message finished.
     */
    public interface ImFileUploadResponse {
        void onSuccess(String toUserId, ChatMessage item);

        void onFailure(String toUserId, ChatMessage item);
    }


    /**
     * Returns at once and reports later from the HTTP client's callback. response may be null: a
     * found URL is then still saved in ChatMessageDao, but the message object is left unchanged.
     */
    public static final void uploadImFile(final String toUserId, final ChatMessage message, final ImFileUploadResponse response) {
        //POST方式的参数文件信息类RequestParams,负责管理参数
        Log.d("roamer", "开始上传...");
        RequestParams params = new RequestParams();
        final String loginUserId = MyApplication.getInstance().mLoginUser.getUserId();

        params.put("userId", loginUserId);
        params.put("access_token", MyApplication.getInstance().mAccessToken);

        Log.d("roamer", "userId..." + loginUserId);
        try {
            // The part is named "file1". If the file is missing, FileNotFoundException is printed
            // and the request still goes out with only userId and access_token.
            params.put("file" + 1, new File(message.getFilePath()));

            Log.d("roamer", "开始上传...类型" + message.getType() + "...." + message.getFilePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        AsyncHttpClient client = new AsyncHttpClient();
        String url = MyApplication.getInstance().getConfig().UPLOAD_URL;

        TanX.Log("上传文件：" + message.getFilePath());
        TanX.Log("上传URL：" + url);
        //POST方式提交参数
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                TanX.Log("相应码：" + statusCode);
                TanX.Log("Message:" + message.toJsonString(false));
                String uploadUrl = null;
                // Any status other than 200 that reaches onSuccess leaves uploadUrl null and ends
                // in the failure branch below.
                if (statusCode == 200) {
                    UploadFileResult uploadFileResult = null;
                    try {
                        // A body fastjson cannot parse also leaves uploadFileResult null, which
                        // ends in that failure branch.
                        uploadFileResult = JSON.parseObject(new String(responseBody), UploadFileResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With a listener present, a failure count of 1 returns here without touching
                    // the DAO.
                    if (uploadFileResult != null && uploadFileResult.getFailure() == 1 && response != null) {
                        response.onFailure(toUserId, message);
                        return;
                    }
                    // Example: resultCode 1 with success 1 of total 1 passes; success 0 of total 1
                    // skips the URL lookup and counts as a failure.
                    if (uploadFileResult != null && uploadFileResult.getResultCode() == 1 && uploadFileResult.getData() != null && uploadFileResult.getSuccess() == uploadFileResult.getTotal()) {
                        //数据正常.
                        UploadFileResult.Data data = uploadFileResult.getData();
                        // Type 2 reads images, 3 audios, 6 videos and 9 the chain below; any other
                        // type leaves uploadUrl null and is reported as a failure.
                        if (message.getType() == 2) {
                            uploadUrl = getImagesUrl(data);
                        } else if (message.getType() == 3) {
                            uploadUrl = getAudiosUrl(data);
                        } else if (message.getType() == 6) {
                            uploadUrl = getVideosUrl(data);
                        } else if (message.getType() == 9) {
                            // 文件类型：依次尝试文件、视频、语音、图片、其他格式的地址
                            uploadUrl = getFilesUrl(data);
                            // The helpers return "" rather than null for an empty list, which is
                            // why TextUtils.isEmpty is what moves the chain on.
                            if (TextUtils.isEmpty(uploadUrl)) {
                                uploadUrl = getVideosUrl(data);
                                if (TextUtils.isEmpty(uploadUrl)) {
                                    uploadUrl = getAudiosUrl(data);
                                    if (TextUtils.isEmpty(uploadUrl)) {
                                        uploadUrl = getImagesUrl(data);
                                        if (TextUtils.isEmpty(uploadUrl)) {
                                            uploadUrl = getOthersUrl(data);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(uploadUrl)) {
                    //失败...
                    if (response != null) {
                        response.onFailure(toUserId, message);
                        // The failed state is written only when a listener exists, and it carries
                        // the null or empty uploadUrl.
                        ChatMessageDao.getInstance().updateMessageUploadState(loginUserId, toUserId, message.get_id(), false, uploadUrl);
                        TanX.Log("服务器返回上传成功，url却为空???");
                    }
                } else {
                    //成功...
                    ChatMessageDao.getInstance().updateMessageUploadState(loginUserId, toUserId, message.get_id(), true, uploadUrl);
                    if (response != null) {
                        Log.d("roamer", "上传文件成功了");
                        TanX.Log("文件上传成功");
                        // The listener then reads the remote URL through getContent().
                        message.setContent(uploadUrl);
                        message.setUpload(true);
                        response.onSuccess(toUserId, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                TanX.Log("上传失败");
                TanX.Log(error.toString());
                if (response != null) {
                    response.onFailure(toUserId, message);
                }
            }
        });

    }

    /**
     * Returns the originalUrl of the first audio entry, or "" for a null or empty list; only the
     * first entry is read since the request carries a single file.
     */
    private static String getAudiosUrl(UploadFileResult.Data data) {
        TanX.Log("语音格式");
        if (data.getAudios() != null && data.getAudios().size() > 0) {
            return data.getAudios().get(0).getOriginalUrl();
        } else {
            return "";
        }
    }

    /**
     * Same rule as getAudiosUrl for the files list; getVideosUrl, getImagesUrl and getOthersUrl
     * below repeat it for their own lists.
     */
    private static String getFilesUrl(UploadFileResult.Data data) {
        TanX.Log("文件格式");
        if (data.getFiles() != null && data.getFiles().size() > 0) {
            return data.getFiles().get(0).getOriginalUrl();
        } else {
            return "";
        }
    }

    private static String getVideosUrl(UploadFileResult.Data data) {
        TanX.Log("视频格式");
        if (data.getVideos() != null && data.getVideos().size() > 0) {
            return data.getVideos().get(0).getOriginalUrl();
        } else {
            return "";
        }
    }

    private static String getImagesUrl(UploadFileResult.Data data) {
        TanX.Log("图片格式");
        if (data.getImages() != null && data.getImages().size() > 0) {
            return data.getImages().get(0).getOriginalUrl();
        } else {
            return "";
        }
    }

    private static String getOthersUrl(UploadFileResult.Data data) {
        TanX.Log("其他格式");
        if (data.getOthers() != null && data.getOthers().size() > 0) {
            return data.getOthers().get(0).getOriginalUrl();
        } else {
            return "";
        }
    }
}
