/*
 * Callbacks the post detail presenter uses to drive its screen: locking the like button, the
 * refresh indicator, the comment editor and toasts. It also applies like, comment and post data
 * after the server confirms.
 */
package com.norlatro.itferservice.Square.Message_detailed.View;

import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;

public interface Detaile_Activity_ViewInterface {
    void showEditDialog(boolean show, CommentConfig config);
    void setFaverAble(boolean isenable);

    void update2AddFavorite(Square_User addUser);
    /**
     * Receives the current user's id, which identifies the like entry to remove.
     */
    void update2DeleteFavort( String favortId);
    void update2AddComment(Square_Comment addItem);
    void update2View(Square_TieZi square_tieZi);
    void update2DeleteComment(String deleteID);

    void showRefreing(boolean refreing);
    void showToast(String message);
}
