package tech.renlefen.gip;

public final class R {

    public static final class attr {

        public static final int auto_play = 0x7f04005c;
        public static final int sudBottomLeftEnabled = 0x7f04061f;
        public static final int sudBottomRightEnabled = 0x7f040620;
        public static final int sudCornerRadius = 0x7f040621;
        public static final int sudTopLeftEnabled = 0x7f040622;
        public static final int sudTopRightEnabled = 0x7f040623;
        public static final int sud_riv_border_color = 0x7f040624;
        public static final int sud_riv_border_width = 0x7f040625;
        public static final int sud_riv_corner_radius = 0x7f040626;
        public static final int sud_riv_corner_radius_bottom_left = 0x7f040627;
        public static final int sud_riv_corner_radius_bottom_right = 0x7f040628;
        public static final int sud_riv_corner_radius_top_left = 0x7f040629;
        public static final int sud_riv_corner_radius_top_right = 0x7f04062a;
        public static final int sud_riv_mutate_background = 0x7f04062b;
        public static final int sud_riv_oval = 0x7f04062c;
        public static final int sud_riv_square = 0x7f04062d;
        public static final int sud_riv_tile_mode = 0x7f04062e;
        public static final int sud_riv_tile_mode_x = 0x7f04062f;
        public static final int sud_riv_tile_mode_y = 0x7f040630;

        private attr() {
        }
    }

    public static final class color {

        public static final int fsm_mgp_btn_continue_wait = 0x7f0608d7;
        public static final int fsm_mgp_game_loading_test_view_square_stroke = 0x7f0608d8;
        public static final int fsm_mgp_loading_big_bg = 0x7f0608d9;
        public static final int fsm_mgp_loading_reload_game = 0x7f0608da;
        public static final int fsm_mgp_loading_tip_fail = 0x7f0608db;
        public static final int fsm_mgp_loading_tip_loading = 0x7f0608dc;
        public static final int fsm_mgp_open_setting_view_text_hint = 0x7f0608dd;
        public static final int fsm_mgp_text_black = 0x7f0608de;

        private color() {
        }
    }

    public static final class dimen {

        public static final int album_dp_10 = 0x7f070051;
        public static final int album_dp_4 = 0x7f070052;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int fsm_mgp_game_continue_wait_btn = 0x7f0804c6;
        public static final int fsm_mgp_game_loading_bg = 0x7f0804c7;
        public static final int fsm_mgp_game_loading_progress = 0x7f0804c8;
        public static final int fsm_mgp_game_loading_progress_bg = 0x7f0804c9;
        public static final int fsm_mgp_game_loading_retry_btn = 0x7f0804ca;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0804cb;
        public static final int fsm_mgp_progress_indeterminate_horizontal = 0x7f0804cc;

        private drawable() {
        }
    }

    public static final class id {

        public static final int big_loading_pic = 0x7f0a0344;
        public static final int clamp = 0x7f0a0517;
        public static final int container_progress = 0x7f0a05ba;
        public static final int fsm_mgp_container_timeout = 0x7f0a0a0f;
        public static final int fsm_mgp_game_loading_progress = 0x7f0a0a10;
        public static final int fsm_mgp_game_running_only_test = 0x7f0a0a11;
        public static final int fsm_mgp_tv_continue_wait = 0x7f0a0a12;
        public static final int fsm_mgp_tv_timeout_reload = 0x7f0a0a13;
        public static final int fsm_mgp_tv_timeout_tip = 0x7f0a0a14;
        public static final int loading_panel = 0x7f0a1171;
        public static final int loading_pic = 0x7f0a1172;
        public static final int loading_progress = 0x7f0a1173;
        public static final int loading_tip = 0x7f0a1175;
        public static final int loading_tip_result = 0x7f0a1176;
        public static final int mirror = 0x7f0a12ee;
        public static final int reload_btn = 0x7f0a183d;
        public static final int repeat = 0x7f0a1846;

        private id() {
        }
    }

    public static final class layout {

        public static final int fsm_mgp_game_loading_layout = 0x7f0d030f;
        public static final int fsm_mgp_game_running_sud_test_logo = 0x7f0d0310;

        private layout() {
        }
    }

    public static final class string {

        public static final int fsm_mgp_continue_wait = 0x7f120361;
        public static final int fsm_mgp_continue_wait_tip = 0x7f120362;
        public static final int fsm_mgp_game_loading_stage_get_mginfo = 0x7f120363;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail = 0x7f120364;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish = 0x7f120365;
        public static final int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start = 0x7f120366;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail = 0x7f120367;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish = 0x7f120368;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading = 0x7f120369;
        public static final int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start = 0x7f12036a;
        public static final int fsm_mgp_game_loading_stage_loadPackage_launch_game = 0x7f12036b;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail = 0x7f12036c;
        public static final int fsm_mgp_game_loading_stage_load_core_download_fail_retry = 0x7f12036d;
        public static final int fsm_mgp_game_loading_stage_load_core_download_finish = 0x7f12036e;
        public static final int fsm_mgp_game_loading_stage_load_core_download_start = 0x7f12036f;
        public static final int fsm_mgp_game_loading_stage_load_core_install_download_fail = 0x7f120370;
        public static final int fsm_mgp_game_loading_stage_load_core_install_start = 0x7f120371;
        public static final int fsm_mgp_game_loading_view_download_update_progress = 0x7f120372;
        public static final int fsm_mgp_game_running_sud_test_tip = 0x7f120373;
        public static final int fsm_mgp_loading_reload_game = 0x7f120374;
        public static final int fsm_mgp_loading_tip_fail = 0x7f120375;
        public static final int fsm_mgp_loading_tip_fail_upgrade = 0x7f120376;
        public static final int fsm_mgp_loading_tip_loading = 0x7f120377;

        private string() {
        }
    }

    public static final class style {

        public static final int fsm_mgp_Interface_Interaction_Toast = 0x7f130494;
        public static final int fsm_mgp_open_setting_view = 0x7f130495;
        public static final int fsm_mgp_update_progress_horizontal = 0x7f130496;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] fsm_mgp_Interface_interaction_GitImageView = {0x7f04005c};
        public static final int fsm_mgp_Interface_interaction_GitImageView_auto_play = 0;
        public static final int[] fsm_mgp_RoundFrameLayout = {0x7f04061f, 0x7f040620, 0x7f040621, 0x7f040622, 0x7f040623};
        public static final int fsm_mgp_RoundFrameLayout_sudBottomLeftEnabled = 0;
        public static final int fsm_mgp_RoundFrameLayout_sudBottomRightEnabled = 1;
        public static final int fsm_mgp_RoundFrameLayout_sudCornerRadius = 2;
        public static final int fsm_mgp_RoundFrameLayout_sudTopLeftEnabled = 3;
        public static final int fsm_mgp_RoundFrameLayout_sudTopRightEnabled = 4;
        public static final int[] fsm_mgp_SudRoundedImageView = {0x0101011d, 0x7f040624, 0x7f040625, 0x7f040626, 0x7f040627, 0x7f040628, 0x7f040629, 0x7f04062a, 0x7f04062b, 0x7f04062c, 0x7f04062d, 0x7f04062e, 0x7f04062f, 0x7f040630};
        public static final int fsm_mgp_SudRoundedImageView_android_scaleType = 0;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_border_color = 1;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_border_width = 2;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius = 3;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_bottom_left = 4;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_bottom_right = 5;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_top_left = 6;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_corner_radius_top_right = 7;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_mutate_background = 8;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_oval = 9;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_square = 10;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode = 11;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode_x = 12;
        public static final int fsm_mgp_SudRoundedImageView_sud_riv_tile_mode_y = 13;

        private styleable() {
        }
    }
}
