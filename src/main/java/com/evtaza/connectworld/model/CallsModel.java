/*
 * Holds a call log id, the call service name and a status flag. Here the id is a long, while
 * CallDetailsModel keeps call_log_id as a String, so moving a value between them needs parsing or
 * formatting.
 */
package com.evtaza.connectworld.model;

public class CallsModel {
	private long call_log_id;
	private String call_service;
	private boolean status;


		public long getCall_log_id() {
			return call_log_id;
		}
		public void setCall_log_id(long call_log_id) {
			this.call_log_id = call_log_id;
		}
		public void setCall_service(String call_service) {
			this.call_service = call_service;
		}
		public String getCall_service() {
			return call_service;
		}
		public boolean isStatus() {
			return status;
		}
		public void setStatus(boolean status) {
			this.status = status;
		}
		
		
	}
