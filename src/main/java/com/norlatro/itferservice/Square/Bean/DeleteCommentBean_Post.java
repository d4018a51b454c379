/*
 * Holds only the message id, fixed by the constructor and read back through its getter.
 */
package com.norlatro.itferservice.Square.Bean;

//删除评论接口实体
public class DeleteCommentBean_Post {
	private String message_id;

	public DeleteCommentBean_Post(String message_id) {
		this.message_id = message_id;
	}

	public String getMessage_id() {
		return message_id;
	}
}
