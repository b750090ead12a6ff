/*
 * Holds one puzzle game record: the riddle and its answer, an optional clue list, name, difficulty
 * and category text, plus the game id and a record id. Every field is private and reached through
 * its own getter and setter pair, with no checks or defaults beyond Java's.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 海龟汤游戏信息类
 */
public class GaldaZoInfoBean {
    private String attribute;//属性
    private String conundrum;//谜题
    private String answer;//答案
    @Nullable
    private List<String> clues;//线索
    private String name;
    private String degree;//难度系数
    private String classification;
    private long game_id;//游戏id
    private long turtle_id;//海龟汤记录id

    public String getAnswer() {
        return answer;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getClassification() {
        return classification;
    }

    /**
     * May return null when no clues were set, so check before iterating.
     */
    @Nullable
    public List<String> getClues() {
        return clues;
    }

    public String getConundrum() {
        return conundrum;
    }

    public String getDegree() {
        return degree;
    }

    public long getGame_id() {
        return game_id;
    }

    public String getName() {
        return name;
    }

    public long getTurtle_id() {
        return turtle_id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    /**
     * Stores the given list reference as is; null is accepted and later comes back from getClues.
     */
    public void setClues(List<String> clues) {
        this.clues = clues;
    }

    public void setConundrum(String conundrum) {
        this.conundrum = conundrum;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * The int argument widens into the long field, so getGame_id returns it as a long with the
     * same value.
     */
    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also takes an int that widens into the long turtle_id field.
     */
    public void setTurtle_id(int turtle_id) {
        this.turtle_id = turtle_id;
    }
}
