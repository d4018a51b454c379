/*
 * Declares the view/presenter contract for the square feed screen. The presenter side takes feed
 * requests: loading, deleting a post, liking, unliking and deleting a comment. The view side
 * receives their outcomes through the update2 callbacks. Most callbacks that change one post take
 * its position in the list, so only that entry needs updating.
 */
package com.norlatro.itferservice.Square.Main.View;

import com.norlatro.itferservice.Square.Bean.CommentConfig;
import com.norlatro.itferservice.Square.Bean.Square_Comment;
import com.norlatro.itferservice.Square.Bean.Square_TieZi;
import com.norlatro.itferservice.Square.Bean.Square_User;
import com.norlatro.itferservice.Square.Bean.UserDetails_Bean;

import java.util.List;

public interface CircleContract {
    /**
     * Callbacks implemented by the feed screen; per-post updates pair a list position with the id
     * to remove or the item to add.
     */
    interface View {
        void update2loadData(int loadType, List<Square_TieZi> datas);

        void update2DeleteCircle(String squareId);

        void update2AddFavorite(int circlePosition, Square_User addUser);

        void update2DeleteFavort(int circlePosition, String favortId);

        void update2AddComment(int circlePosition, Square_Comment addItem);

        void update2DeleteComment(int circlePosition, String commentId);

        void update2lodeTiezi(int size);

        /*空白页*/
        void hideLoading();
        void showLoading(String message);
        /*数据加载更新*/
        void showUserDetails(UserDetails_Bean user, String userId);
        void updateHeaderAd();
        void smoothToTop();

        void showToast(String message);

        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
    }

    /**
     * Requests made by the feed screen; the like calls take both a list position and a square id,
     * matching the position-based view callbacks.
     */
    interface Presenter {
        //加载其它广场消息数据
        void loadData(int loadType, int tiezitype);

        void deleteCircle(String squareId);

        void addFavort(int circlePosition, String squareId);

        void deleteFavort(int circlePosition, String squareId);

        void deleteComment(int circlePosition, String commentId);
    }
}
