package tech.renlefen.mgp.SudMGPWrapper.model;

/**
 * Stand-in for the SUD mini-game wrapper's game view info (the game engine is not served and is
 * not rebuilt): the game view's size and the insets the game keeps free.
 */
public class GameViewInfoModel {
    public int ret_code;
    public String ret_msg;
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect = new GameViewRectModel();

    public static class GameViewSizeModel {
        public int width;
        public int height;
    }

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
