package com.ixdebex.eq.idemia.models;

/**
 * The strong-authentication plugin's message types (generated from its .proto in the full build). Only
 * the push server type that SafeStorage keeps is here so far; the plugin's messages come in with its area.
 */
public final class DataModel {

	private DataModel() {
	}

	/**
	 * The push service a notification token belongs to, kept by number. SafeStorage reads 1 when no
	 * type was stored, the Google service that the app registers with.
	 */
	public enum PushNotificationServerType {
		GOOGLE(1),
		HUAWEI(2);

		private final int value;

		PushNotificationServerType(int value) {
			this.value = value;
		}

		public final int getNumber() {
			return value;
		}

		/** The constant of a number, or null for a number with none. */
		public static PushNotificationServerType forNumber(int value) {
			switch (value) {
				case 1:
					return GOOGLE;
				case 2:
					return HUAWEI;
				default:
					return null;
			}
		}
	}
}
