/*
 * Drives the post detail screen. Each action builds an RxJava subscriber, subscribes it to the
 * matching SquareModel request and adds it to one CompositeSubscription. Replies arrive as
 * MyHttpResult, where status 0 means success and status -1 carries a message to toast. On success
 * the view is updated through its update2 callbacks, using the current user from UserDatasUtils.
 * Call onDestroy when the screen goes away so pending requests stop and the view reference is
 * released.
 */
package com.norlatro.itferservice.Square.Message_detailed.Presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norlatro.itferservice.MyHTTP.MyHttpResult;
import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Square.Main.Model.SquareModel;
import com.norlatro.itferservice.Square.Message_detailed.View.Detaile_Activity_ViewInterface;
import com.norlatro.itferservice.Utils.UserDatasUtils;

import rx.Subscriber;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class Detaile_Activity_Presenter {
    private static final String TAG = "Detaile_Activity>>>>";
    /**
     * Supplies the network Observables for every action on this screen.
     */
    private SquareModel circleModel;
    private Detaile_Activity_ViewInterface viewInterface;
    /**
     * Collects every subscription started here so onDestroy can cancel them together.
     */
    private CompositeSubscription compositeSubscription;

    public Detaile_Activity_Presenter(Detaile_Activity_ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        circleModel = new SquareModel();
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Only asks the view to open the comment editor for the given target; no request is sent here.
     */
    public void showEditTextBody(CommentConfig commentConfig) {
        viewInterface.showEditDialog(true, commentConfig);
    }

    /**
     * Likes the post. The like button is disabled from onStart until completion or error, so
     * repeated taps cannot fire overlapping requests. Status -1 toasts the server message, and
     * status 0 hands the current user to update2AddFavorite. Any other status changes nothing on
     * screen.
     */
    public void addFavort(String square_id) {
        Subscriber<MyHttpResult<String>> myHttpResultSubscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.setFaverAble(false);
            }

            @Override
            public void onCompleted() {
                viewInterface.setFaverAble(true);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.setFaverAble(true);
                viewInterface.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<String> result) {
                if (result.getStatus() == -1) {
                    viewInterface.showToast(result.getMsg());
                } else if (result.getStatus() == 0) {
                    Square_User item = UserDatasUtils.getCurUser();
                    if (viewInterface != null) {
                        viewInterface.update2AddFavorite(item);
                    }
                }
            }
        };
        circleModel.add_like_or_read_record(1, square_id, UserDatasUtils.getCurUser().getUserID()).subscribe(myHttpResultSubscriber);
        // Registering the subscriber lets onDestroy cancel the request while it is still running.
        compositeSubscription.add(myHttpResultSubscriber);
    }

    /**
     * Removes the like, with the same button locking as addFavort. On status 0 the server message
     * is toasted, and the view gets the current user's id to find the entry to remove.
     */
    public void deleteFavort(String square_id) {
        Subscriber<MyHttpResult<String>> myHttpResultSubscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.setFaverAble(false);
            }

            @Override
            public void onCompleted() {
                viewInterface.setFaverAble(true);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.setFaverAble(true);
                viewInterface.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<String> result) {
                if (result.getStatus() == -1) {
                    viewInterface.showToast(result.getMsg());
                } else if (result.getStatus() == 0) {
                    if (viewInterface != null) {
                        viewInterface.showToast(result.getMsg());
                        viewInterface.update2DeleteFavort(UserDatasUtils.getCurUser().getUserID());
                    }
                }
            }
        };
        circleModel.add_like_or_read_record(1, square_id, UserDatasUtils.getCurUser().getUserID()).subscribe(myHttpResultSubscriber);
        compositeSubscription.add(myHttpResultSubscriber);
    }

    /**
     * Sends a comment described by commenCnfig; a null config returns before any request or
     * subscriber is created.
     */
    public void addComment(final String commentContent, final CommentConfig commenCnfig) {

        if (commenCnfig == null) {
            return;
        }

        Subscriber<MyHttpResult<String>> myHttpResultSubscriber = new Subscriber<MyHttpResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showToast(e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<String> result) {
                if (result.getStatus() == -1) {
                    viewInterface.showToast(result.getMsg());
                } else if (result.getStatus() == 0) {
                    // The new comment is built locally from the current user and the typed text
                    // rather than fetched again. A REPLY additionally records the receiver's name
                    // and id taken from the config.
                    Square_Comment addItem = null;

                    if (commenCnfig.commentType == CommentConfig.Type.PUBLIC) {
                        addItem = new Square_Comment();
                        addItem.setLEAVER_ID(UserDatasUtils.getCurUser().getUserID());
                        addItem.setLeaverName(UserDatasUtils.getCurUser().getNickName());
                        addItem.setCONTENT(commentContent);
                    } else if (commenCnfig.commentType == CommentConfig.Type.REPLY) {
                        addItem = new Square_Comment();
                        addItem.setLEAVER_ID(UserDatasUtils.getCurUser().getUserID());
                        addItem.setLeaverName(UserDatasUtils.getCurUser().getNickName());
                        addItem.setReceiverName(commenCnfig.leaverName);
                        addItem.setRECEIVER_ID(commenCnfig.LEAVER_ID);
                        addItem.setCONTENT(commentContent);
                    }
                    // The string returned by the server becomes the new comment's id, so the shown
                    // comment can later be matched by deleteComment.
                    addItem.setID(result.getResult());

                    viewInterface.showToast(result.getMsg());
                    if (viewInterface != null) {
                        viewInterface.update2AddComment(addItem);
                    }
                }
            }
        };


        // The two branches differ only in the third argument: PUBLIC passes an empty string, while
        // REPLY passes the LEAVER_ID of the comment being answered.
        if (commenCnfig.commentType == CommentConfig.Type.PUBLIC) {
            circleModel.insert_square_message(commenCnfig.square_id, commenCnfig.comment_userid, "", UserDatasUtils.getCurUser().getUserID(), commentContent).subscribe(myHttpResultSubscriber);
        } else if (commenCnfig.commentType == CommentConfig.Type.REPLY) {
            // The joined fields are only written to the error log; the request below sends the
            // same values as separate arguments.
            String s = ">>>" + commenCnfig.square_id + "\n" +
                    commenCnfig.comment_userid + "\n" + commenCnfig.LEAVER_ID + "\n" +
                    UserDatasUtils.getCurUser().getUserID() + "\n" + commentContent;
            Log.e(TAG, "addComment: " + s);
            circleModel.insert_square_message(commenCnfig.square_id, commenCnfig.comment_userid, commenCnfig.LEAVER_ID, UserDatasUtils.getCurUser().getUserID(), commentContent).subscribe(myHttpResultSubscriber);
        }


        compositeSubscription.add(myHttpResultSubscriber);

    }

    /**
     * Loads one post for the detail view. If either id is null or empty, a toast is shown and no
     * request is made; for example, getTieZi_Info("u1", null) returns at once.
     */
    public void getTieZi_Info(String userid, String squareid) {

        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(squareid)) {
            viewInterface.showToast("帖子uerid或squareid为空，无法请求");
            return;
        }

        // The refresh indicator is shown from onStart and hidden on completion or error. Unlike
        // the like and comment actions, here any status other than 0 is toasted, not only -1.
        Subscriber<MyHttpResult<Square_TieZi>> myHttpResultSubscriber = new Subscriber<MyHttpResult<Square_TieZi>>() {
            @Override
            public void onStart() {
                super.onStart();
                viewInterface.showRefreing(true);
            }

            @Override
            public void onCompleted() {
                viewInterface.showRefreing(false);
            }

            @Override
            public void onError(Throwable e) {
                viewInterface.showRefreing(false);
                // Network failures are only logged here and never shown to the user.
                Log.e(TAG, "onError: >>>>>>>>>>>>>>" + e.getMessage());
            }

            @Override
            public void onNext(MyHttpResult<Square_TieZi> result) {

                if (result.getStatus() == 0) {
                    viewInterface.update2View(result.getResult());
                } else {
                    Log.e(TAG, "onNext: >>>>>>>>>>>" + result.getMsg());
                    viewInterface.showToast(result.getMsg());
                }
            }
        };

        circleModel.getSquareTieZi_Info(userid, squareid).subscribe(myHttpResultSubscriber);
        compositeSubscription.add(myHttpResultSubscriber);
    }

    /*删除评论*/
    public void deleteComment(final String commentId) {
        if (TextUtils.isEmpty(commentId))
            return;

        Action1<MyHttpResult> next = new Action1<MyHttpResult>() {
            @Override
            public void call(MyHttpResult myHttpResult) {
                if (myHttpResult.getStatus() == 0) {

                    viewInterface.showToast("删除评论成功！");
                    viewInterface.update2DeleteComment(commentId);
                } else {
                    viewInterface.showToast(myHttpResult.getMsg());
                }
            }
        };
        // Supplying an error action means a failed request shows its message instead of raising
        // RxJava's missing-error-handler exception. The Subscription returned by subscribe goes
        // straight into the composite.
        compositeSubscription.add(circleModel.deleteComment(commentId).subscribe(next, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                viewInterface.showToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Cancels every request started by this presenter, then drops the view. Once unsubscribed, the
     * composite stays that way, and RxJava unsubscribes anything added to it later at once.
     */
    public void onDestroy() {
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        if (viewInterface != null)
            viewInterface = null;
    }
}
