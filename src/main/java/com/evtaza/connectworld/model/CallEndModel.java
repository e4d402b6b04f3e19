/*
 * Carries the result of ending a call: a status flag, whether the other side received a card, and
 * a nested UserDetails with the user's cards, bean, diamond and energy. Nothing is parceled, so
 * values move in and out only through the getters and setters.
 */
package com.evtaza.connectworld.model;

public class CallEndModel {
	private boolean status;
	private UserDetails user_detail;
	private boolean to_card_received;
	
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public UserDetails getUser_detail() {
		return user_detail;
	}
	public void setUser_detail(UserDetails user_detail) {
		this.user_detail = user_detail;
	}
	public boolean isTo_card_received() {
		return to_card_received;
	}
	public void setTo_card_received(boolean to_card_received) {
		this.to_card_received = to_card_received;
	}



	/**
	 * The balance values are strings, so callers parse them before comparing or adding.
	 */
	public static class UserDetails{
		private String cards;
		private String bean;
		private String diamond;
		private String energy;
		public String getCards() {
			return cards;
		}
		public void setCards(String cards) {
			this.cards = cards;
		}
		public String getBean() {
			return bean;
		}
		public void setBean(String bean) {
			this.bean = bean;
		}
		public String getDiamond() {
			return diamond;
		}
		public void setDiamond(String diamond) {
			this.diamond = diamond;
		}
		public String getEnergy() {
			return energy;
		}
		public void setEnergy(String energy) {
			this.energy = energy;
		}
		
		
	}
	

}
