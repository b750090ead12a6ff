package tech.renlefen.mgp.SudMGPWrapper.model;

/**
 * Stand-in for the SUD mini-game wrapper's game config (the game engine is not served and is not
 * rebuilt): the sound volume and the game UI parts the app hides or marks as custom.
 */
public class GameConfigModel {
    public int gameMode = 1;
    public int gameSoundVolume = 100;
    public GameUi ui = new GameUi();

    public static class GameUi {
        public GameUiItem game_opening = new GameUiItem();
        public GameUiItem ping = new GameUiItem();
        public GameUiItem version = new GameUiItem();
        public GameUiItem level = new GameUiItem();
        public GameUiItem lobby_help_btn = new GameUiItem();
        public GameUiItem lobby_setting_btn = new GameUiItem();
        public GameUiItem lobby_game_setting = new GameUiItem();
        public GameUiItem lobby_players = new GameUiItem();
        public GameUiItem game_help_btn = new GameUiItem();
        public GameUiItem game_setting_btn = new GameUiItem();
        public GameUiItem game_selected_tips = new GameUiItem();
        public GameUiItem game_mvp = new GameUiItem();
        public GameUiItem game_settle_again_btn = new GameUiItem();
        public GameUiItem bullet_screens_btn = new GameUiItem();
        public GameUiItem join_btn = new GameUiItem();
        public GameUiItem start_btn = new GameUiItem();
    }

    public static class GameUiItem {
        public boolean hide;
        public boolean custom;
    }
}
