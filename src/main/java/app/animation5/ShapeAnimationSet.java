/*
 * Creates one path animation and one opacity animation for each ShapeGroup, in list order. The
 * three lists are parallel: index i of each animation list belongs to shapeData.get(i).
 */
package app.animation5;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import shapes.ShapeGroup;
import shapes.ShapePath;

/**
 * Holds the path and opacity animations for a list of {@link ShapeGroup}s.
 */
public class ShapeAnimationSet {
    public final List<ShapeGroup> shapeData;
    public final List<BaseAnimation<ShapePath, Path>> pathAnimations;
    public final List<BaseAnimation<Integer, Integer>> opacityAnimations;

    /**
     * Both lists are presized to the input size, and an empty input gives two empty lists.
     */
    public ShapeAnimationSet(List<ShapeGroup> shapeData) {
        this.shapeData = shapeData;
        pathAnimations = new ArrayList<>(shapeData.size());
        opacityAnimations = new ArrayList<>(shapeData.size());
        for (int i = 0; i < shapeData.size(); i++) {
            pathAnimations.add(shapeData.get(i).getPath().createAnimation());
            opacityAnimations.add(shapeData.get(i).getOpacity().createAnimation());
        }
    }

    /**
     * Returns the field itself, so callers share and can change the same list that this object
     * holds.
     */
    public List<BaseAnimation<ShapePath, Path>> getPathAnimations() {
        return pathAnimations;
    }

    public List<ShapeGroup> getShapeData() {
        return shapeData;
    }

    public List<BaseAnimation<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}
