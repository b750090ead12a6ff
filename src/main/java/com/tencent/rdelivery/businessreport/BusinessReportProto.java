/*
 * Holds the string keys for a business report request and its response, grouped into nested
 * classes: ReportReq, BaseInfo, EventMsg, ReportRsp and SamplingInfo. Each group is a final class
 * with a private constructor and a single shared instance, so its keys are read as static
 * constants and no other instance can be built. Some keys hold the same string in more than one
 * group, for example "ext_info", "event_name" and "sampling". Each constant is a separate field,
 * so changing one group's value leaves the others unchanged.
 */
package com.tencent.rdelivery.businessreport;

import com.tencent.rdelivery.net.BaseProto;

import nullness.NonNull2;

/**
 * Classes nested in an interface are implicitly public and static, so each group is reached as
 * BusinessReportProto.ReportReq and so on, with no outer instance.
 */
public interface BusinessReportProto extends BaseProto {

	/**
	 * ReportReq definitions.
	 */
	public final class ReportReq {

		private ReportReq() { }

		/**
		 * This is the only instance that can exist, because the constructor above is private.
		 */
		public static final ReportReq instance = new ReportReq();

		@NonNull2
		public static final String baseInfoKey = "base_info";

		@NonNull2
		public static final String msgListKey = "msg_list";

		@NonNull2
		public static final String extInfoKey = "ext_info";

	}

	/**
	 * ReportReq base_info definitions.
	 */
	public final class BaseInfo {

		private BaseInfo() { }

		public static final BaseInfo instance = new BaseInfo();

		@NonNull2
		public static final String reqIdKey = "req_id";

		@NonNull2
		public static final String appIdKey = "app_id";

		@NonNull2
		public static final String platformKey = "platform";

		@NonNull2
		public static final String devTypeKey = "dev_type";

		@NonNull2
		public static final String devManuKey = "dev_manu";

		@NonNull2
		public static final String devIdKey = "dev_id";

		@NonNull2
		public static final String clientTimeKey = "client_time";

		@NonNull2
		public static final String signKey = "sign";

		@NonNull2
		public static final String ext1Key = "ext1";

		@NonNull2
		public static final String ext2Key = "ext2";

		@NonNull2
		public static final String ext3Key = "ext3";

	}

	/**
	 * ReportReq msg info definitions.
	 */
	public final class EventMsg {

		private EventMsg() { }

		public static final EventMsg instance = new EventMsg();

		@NonNull2
		public static final String eventNameKey = "event_name";

		@NonNull2
		public static final String errCodeKey = "err_code";

		@NonNull2
		public static final String costKey = "cost";

		@NonNull2
		public static final String samplingKey = "sampling";

		@NonNull2
		public static final String configKeyKey = "config_key";

		@NonNull2
		public static final String subTaskIdKey = "sub_task_id";

		@NonNull2
		public static final String systemIdKey = "system_id";

		@NonNull2
		public static final String appVerKey = "app_ver";

		@NonNull2
		public static final String sysVerKey = "sys_ver";

		@NonNull2
		public static final String sdkVerKey = "sdk_ver";

		@NonNull2
		public static final String netTypeKey = "net_type";

		@NonNull2
		public static final String eventTimeKey = "event_time";

		@NonNull2
		public static final String retryCountKey = "retry_count";

		@NonNull2
		public static final String eventUuidKey = "event_uuid";

		/**
		 * This has the same value as ReportReq.extInfoKey, but it is an independent constant, so
		 * renaming one does not rename the other.
		 */
		@NonNull2
		public static final String extInfoKey = "ext_info";

	}

	/**
	 * ReportRsp definitions.
	 */
	public final class ReportRsp {

		private ReportRsp() { }

		public static final ReportRsp instance = new ReportRsp();

		@NonNull2
		public static final String codeKey = "code";

		@NonNull2
		public static final String messageKey = "message";

		@NonNull2
		public static final String maxBatchSizeKey = "max_batch_size";

		@NonNull2
		public static final String samplingListKey = "sampling_list";

		@NonNull2
		public static final String reportDelayKey = "report_delay";

	}

	/**
	 * ReportRsp samplingInfo definitions.
	 */
	public final class SamplingInfo {

		private SamplingInfo() { }

		public static final SamplingInfo instance = new SamplingInfo();

		/**
		 * This has the same value as EventMsg.eventNameKey, and the next key has the same value as
		 * EventMsg.samplingKey.
		 */
		@NonNull2
		public static final String eventNameKey = "event_name";

		@NonNull2
		public static final String samplingKey = "sampling";

	}

}
