/*
 * Holds a status flag and a list of conversation entries, each with sender, message, file type,
 * time, profile, energy and device token fields kept as strings. Both levels expose getters only,
 * so the values can be read but not changed through this API.
 */
package com.evtaza.connectworld.model;

import java.util.List;

public class ConversationListModel {
	private boolean status;
	private List<Conversation> conversation_detail;



	public boolean isStatus() {
		return status;
	}


	public List<Conversation> getConversation_detail() {
		return conversation_detail;
	}






	/**
	 * This is a non-static inner class, so each Conversation is tied to an enclosing
	 * ConversationListModel instance and cannot be created with a plain new outside one.
	 */
	public class Conversation {
		private String conversation_id;
		private String user_id;
		private String file_type;
		private String message;
		private String added_time;
		private String name;
		private String profile_image;
		private String admin_read;
		private String type;
		private String zego_url;
		private String energy;
		private String device_token;

		public String getConversation_id() {
			return conversation_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getFile_type() {
			return file_type;
		}

		public String getMessage() {
			return message;
		}

		public String getAdded_time() {
			return added_time;
		}

		public String getName() {
			return name;
		}

		public String getProfile_image() {
			return profile_image;
		}

		public String getAdmin_read() {
			return admin_read;
		}

		public String getType() {
			return type;
		}
		public String getZego_url() {return zego_url;}
		public String getEnergy() {return energy;}

		public String getDevice_token() {
			return device_token;
		}
	}
}
