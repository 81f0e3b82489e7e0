package org.velrador.scripture;

public final class R {
    private R() {}
    public static final class array {
        private array() {}
        public static int April = 0x7f010000;
        public static int August = 0x7f010001;
        public static int December = 0x7f010002;
        public static int February = 0x7f010003;
        public static int January = 0x7f010004;
        public static int July = 0x7f010005;
        public static int June = 0x7f010006;
        public static int March = 0x7f010007;
        public static int May = 0x7f010008;
        public static int November = 0x7f010009;
        public static int October = 0x7f01000a;
        public static int September = 0x7f01000b;
        public static int month_names = 0x7f01000c;
    }
    public static final class attr {
        private attr() {}
        public static int appWidgetInnerRadius = 0x7f020001;
        public static int appWidgetPadding = 0x7f020002;
        public static int appWidgetRadius = 0x7f020003;
    }
    public static final class color {
        private color() {}
        public static int black = 0x7f030002;
        public static int light_blue_200 = 0x7f030005;
        public static int light_blue_50 = 0x7f030006;
        public static int light_blue_600 = 0x7f030007;
        public static int light_blue_900 = 0x7f030008;
        public static int purple_200 = 0x7f03000b;
        public static int purple_500 = 0x7f03000c;
        public static int purple_700 = 0x7f03000d;
        public static int teal_200 = 0x7f03000e;
        public static int teal_700 = 0x7f03000f;
        public static int white = 0x7f030012;
        public static int widget_background = 0x7f030013;
        public static int widget_text_primary = 0x7f030014;
        public static int widget_text_secondary = 0x7f030015;
    }
    public static final class dimen {
        private dimen() {}
        public static int widget_margin = 0x7f040016;
    }
    public static final class drawable {
        private drawable() {}
        public static int app_widget_background = 0x7f050000;
        public static int app_widget_inner_view_background = 0x7f050001;
        public static int example_appwidget_preview = 0x7f050002;
        public static int ic_launcher_background = 0x7f050009;
        public static int ic_launcher_foreground = 0x7f05000a;
        public static int moroni_scale = 0x7f05000b;
        public static int moroni_small = 0x7f05000c;
        public static int widget_bg = 0x7f05001a;
        public static int widget_bg_normal = 0x7f05001b;
        public static int widget_bg_pressed = 0x7f05001c;
        public static int widget_bg_selected = 0x7f05001d;
    }
    public static final class id {
        private id() {}
        public static int icon = 0x7f060032;
        public static int quote_text = 0x7f06003f;
        public static int widget = 0x7f060058;
        public static int word_title = 0x7f060059;
    }
    public static final class layout {
        private layout() {}
        public static int daily_scripture_app_widget = 0x7f080001;
        public static int daily_scripture_app_widget_preview = 0x7f080002;
        public static int widget_quote = 0x7f08000b;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_foreground = 0x7f090001;
        public static int ic_launcher_round = 0x7f090002;
    }
    public static final class string {
        private string() {}
        public static int angel_moroni_icon = 0x7f0a0001;
        public static int app_name = 0x7f0a0002;
        public static int description = 0x7f0a000e;
        public static int template_define_url = 0x7f0a0056;
        public static int template_user_agent = 0x7f0a0058;
        public static int template_wotd_title = 0x7f0a0059;
        public static int widget_error = 0x7f0a005c;
        public static int widget_loading = 0x7f0a005d;
        public static int widget_name = 0x7f0a005e;
    }
    public static final class style {
        private style() {}
        public static int Text = 0x7f0b0005;
        public static int Text_Loading = 0x7f0b0006;
        public static int Text_WordTitle = 0x7f0b0007;
        public static int Text_WordUrl = 0x7f0b0008;
        public static int Theme_DailyScriptureWidget = 0x7f0b000e;
        public static int Theme_DailyScriptureWidget_AppWidgetContainer = 0x7f0b000f;
        public static int Theme_DailyScriptureWidget_AppWidgetContainerParent = 0x7f0b0010;
        public static int WidgetBackground = 0x7f0b0017;
        public static int Widget_DailyScriptureWidget_AppWidget_Container = 0x7f0b0015;
        public static int Widget_DailyScriptureWidget_AppWidget_InnerView = 0x7f0b0016;
        public static int Widget_Daily_AppWidget_Container = 0x7f0b0013;
        public static int Widget_Daily_AppWidget_InnerView = 0x7f0b0014;
    }
    public static final class styleable {
        private styleable() {}
        public static int[] AppWidgetAttrs = { 0x7f020001, 0x7f020002, 0x7f020003 };
        public static int AppWidgetAttrs_appWidgetInnerRadius = 0;
        public static int AppWidgetAttrs_appWidgetPadding = 1;
        public static int AppWidgetAttrs_appWidgetRadius = 2;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f0d0000;
        public static int daily_scripture_app_widget_info = 0x7f0d0001;
        public static int data_extraction_rules = 0x7f0d0002;
    }
}
