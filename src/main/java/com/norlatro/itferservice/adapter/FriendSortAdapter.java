/*
 * Binds a list of friends and rooms, sorted by first letter, to list rows, with a letter header on
 * the first row of each initial. Each section number is the character code of an entry's first
 * letter. getView compares the row's position with the first position that has that code to decide
 * whether to show the header. User rows show one avatar and room rows show a combined image of up
 * to five member avatars from RoomMemberDao; tapping an avatar opens a profile or room info
 * screen. The one-time refresh flag and the member and url lists are shared across getView calls.
 */
package com.norlatro.itferservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norlatro.itferservice.R;
import com.norlatro.itferservice.bean.Friend;
import com.norlatro.itferservice.bean.RoomMember;
import com.norlatro.itferservice.db.dao.RoomMemberDao;
import com.norlatro.itferservice.helper.AvatarHelper;
import com.norlatro.itferservice.sortlist.BaseSortModel;
import com.norlatro.itferservice.ui.circle.BasicInfoActivity;
import com.norlatro.itferservice.ui.message.RoomInfoActivity;
import com.norlatro.itferservice.util.ViewHolder;
import com.norlatro.itferservice.view.circularImageView.CircularImageVIew;

import java.util.ArrayList;
import java.util.List;

/**好友的Adapter*/
public class FriendSortAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Sorted entries, each with its first letter. This list must be non-null before getCount runs.
	 */
	private List<BaseSortModel<Friend>> mSortFriends;
	private Context mContext;
	/**
	 * Scratch lists used by room rows, refilled each time a room row is bound.
	 */
	private List<RoomMember> memberS = null;
	private List<String> urlS = null;
	private boolean isRefeshed;		//下一次加载头像时是否强制刷新（只生效一次）

	/**
	 * Setting this to true forces a reload of the next ordinary user avatar that is drawn; getView
	 * then clears it.
	 */
	public void setisRefeshed(boolean b) {
		isRefeshed = b;
	}

	/**
	 * Keeps the given list by reference rather than copying it, then redraws.
	 */
	public void setData(List<BaseSortModel<Friend>> sortFriends) {
		mSortFriends = sortFriends;
		notifyDataSetChanged();
	}

	public FriendSortAdapter(Context mContext,
			List<BaseSortModel<Friend>> sortFriends) {
		this.mContext = mContext;
		this.mSortFriends = sortFriends;
		memberS = new ArrayList<RoomMember>();
		urlS = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return mSortFriends.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.row_sort_friend, parent, false);
		}
		TextView catagoryTitleTv = (TextView) ViewHolder.get(convertView,
				R.id.catagory_title);
		ImageView avatar_img = (ImageView) ViewHolder.get(convertView,
				R.id.avatar_img);
		CircularImageVIew avatar_imgS = (CircularImageVIew) ViewHolder.get(
				convertView, R.id.avatar_imgS);
		TextView nick_name_tv = (TextView) ViewHolder.get(convertView,
				R.id.nick_name_tv);
		TextView des_tv = (TextView) ViewHolder.get(convertView, R.id.des_tv);
		// Only the first row of a section gets a header. With initials A, A, B, rows 0 and 2 show
		// headers, because getPositionForSection(65) returns 0 and row 1 is not 0.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			catagoryTitleTv.setVisibility(View.VISIBLE);
			catagoryTitleTv.setText(mSortFriends.get(position)
					.getFirstLetter());
		} else {
			catagoryTitleTv.setVisibility(View.GONE);
		}
		final Friend friend = mSortFriends.get(position).getBean();
		// A roomFlag of 0 marks a single-user row, and any other value is drawn as a room.
		if (friend.getRoomFlag() == 0) {
			avatar_img.setVisibility(View.VISIBLE);
			avatar_imgS.setVisibility(View.GONE);
			// 若为系统消息
			if (friend.getUserId().equals("10000")) {
				avatar_img.setImageResource(R.drawable.im_notice);
			} else if (friend.getUserId().equals("10001")) {
				avatar_img.setImageResource(R.drawable.im_new_friends);
			} else {
				// After one forced reload the flag drops, so later rows use the normal loader.
				if (isRefeshed) {
					AvatarHelper.getInstance().display(friend.getUserId(),avatar_img, true, true);// 强制刷新头像
					isRefeshed = false;
				} else {
					AvatarHelper.getInstance().displayAvatar(
							friend.getUserId(), avatar_img, true);// 加载头像
				}
			}
		} else {
			avatar_img.setVisibility(View.GONE);
			avatar_imgS.setVisibility(View.VISIBLE);
			memberS.clear();
			urlS.clear();
			memberS = RoomMemberDao.getInstance().getRoomMember(
					friend.getRoomId());
			// A room with no stored members falls back to the groupdefault drawable.
			if (memberS.size() > 0) {
				// 最多取前5个成员的头像
				if (memberS.size() > 5) {
					// A room with 7 members adds urls for members 0 to 4. A room with 3 members
					// takes all 3 in the else branch.
					for (int i = 0; i < 5; i++) {
						String url = AvatarHelper.getAvatarUrl(
								memberS.get(i).getUserId(), true);
						urlS.add(url);
					}
					avatar_imgS.addUrl(urlS);	//设置对应的图片
				} else {
					for (int i = 0; i < memberS.size(); i++) {
						String url = AvatarHelper.getAvatarUrl(
								memberS.get(i).getUserId(), true);
						urlS.add(url);
					}
					avatar_imgS.addUrl(urlS);
				}
			}else{
				avatar_imgS.setImageResource(R.drawable.groupdefault);
			}
		}
		//头像点击事件
		avatar_img.setOnClickListener(new View.OnClickListener() {
			// Listeners are reattached on every bind so that a recycled row never opens the
			// previous row's entry.
			@Override
			public void onClick(View arg0) {
				// 单聊用户跳转到个人资料，群组跳转到群信息
				if (friend.getRoomFlag() == 0) {
					// Tapping one of the two reserved ids opens nothing.
					if(friend.getUserId().equals("10000")){
						return;
					}else if(friend.getUserId().equals("10001")){
						return ;
					}
					Intent intent = new Intent(mContext, BasicInfoActivity.class);
					intent.putExtra("userId", friend.getUserId());
					mContext.startActivity(intent);
				} else {
					// Room info receives the entry's user id under the key userId.
					Intent intent = new Intent(mContext, RoomInfoActivity.class);
					intent.putExtra("userId", friend.getUserId());
					mContext.startActivity(intent);
				}
			}
		});
		//头像集合图片点击事件
		avatar_imgS.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The combined room image always opens room info.
				Intent intent = new Intent(mContext,RoomInfoActivity.class);
				intent.putExtra("userId", friend.getUserId());
				mContext.startActivity(intent);
			}
		});
		// A non-empty remark name wins; otherwise the nickname is shown.
		String name = friend.getRemarkName();
		if (TextUtils.isEmpty(name)) {
			name = friend.getNickName();
		}
		nick_name_tv.setText(name);
		des_tv.setText(friend.getDescription());
		return convertView;
	}

	/**
	 * No section label array is supplied, so sections exist only as character codes.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * The section id is the raw char code of the first letter, so 'B' gives 66. An empty letter
	 * string makes charAt throw, so every entry needs at least one letter.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// 以首字母的字符值作为分组
		return mSortFriends.get(position)
				.getFirstLetter().charAt(0);
	}



	/**
	 * Scans in a line for the first row whose uppercased initial equals section, and returns -1
	 * when none matches. getView calls it once per row, so each bind costs a pass over the list.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = mSortFriends
					.get(i).getFirstLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

}
