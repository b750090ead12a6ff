package cn.lannenia.peanut.view

/** The seek bar listener of the music and video detail pages, under the name they import. */
typealias OnSeekChangeListener = MusicDetailSeekBar.OnSeekChangeListener
