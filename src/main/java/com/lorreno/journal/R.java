package com.lorreno.journal;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int jarics=2130837504;
	}

	public static final class id {
		public static final int DigitalClock01=2131034127;
		public static final int Button01=2131034120;
		public static final int ListView01=2131034119;
		public static final int SpinnerSecs=2131034116;
		public static final int SpinnerHours=2131034114;
		public static final int SpinnerMin=2131034115;
		public static final int editText_password=2131034126;
		public static final int editText_username=2131034124;
		public static final int text_view_id=2131034112;
		public static final int TextView01=2131034121;
		public static final int promptusername=2131034123;
		public static final int TimePicker01=2131034122;
		public static final int list_view_id=2131034113;
		public static final int row_chbox=2131034117;
		public static final int row_tv=2131034118;
		public static final int promptpassword=2131034125;
	}

	public static final class layout {
		public  static final int journal=2130903040;
		public  static final int list_item=2130903041;
		public  static final int main=2130903042;
		public  static final int prompt_layout=2130903043;
		public  static final int workout=2130903044;
	}

	public static final class string {
		public static final int Title=2130968576;
		public static final int app_name=2130968577;
		public static final int hours=2130968578;
		public static final int mins=2130968579;
		public static final int other=2130968583;
		public static final int password=2130968586;
		public static final int secs=2130968580;
		public static final int send_journal=2130968581;
		public static final int sending=2130968582;
		public static final int username=2130968585;
		public static final int workouts=2130968584;
	}
}
