/*
 * Models the JSON body of a chat-completion response: id, model and creation time, token usage
 * counts, and choices that each hold a reply message and a finish reason. Field names copy the
 * snake_case JSON keys, so a reflective mapper can fill them without accessors.
 */
package com.dranetor;

import java.util.List;

public class DeepSeekBean {

	private String id;
	private String object;
	private Integer created;
	private String model;
	private String system_fingerprint;
	private UsageBean usage;
	private List<ChoicesBean> choices;

	public static class UsageBean {
		private Integer prompt_tokens;
		private Integer completion_tokens;
		private Integer total_tokens;
		private Integer prompt_cache_hit_tokens;
		private Integer prompt_cache_miss_tokens;
		private PromptTokensDetailsBean prompt_tokens_details;

		public static class PromptTokensDetailsBean {
			private Integer cached_tokens;
		}
	}

	public static class ChoicesBean {
		private Integer index;
		private MessageBean message;
		/**
		 * Declared as Object, so any JSON shape or null can map here.
		 */
		private Object logprobs;
		private String finish_reason;

		public static class MessageBean {
			private String role;
			private String content;
		}
	}
}
