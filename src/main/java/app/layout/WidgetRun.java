/*
 * Base for solving one widget's position and size along one axis in a dependency graph. A start
 * and an end node hold resolved positions, and runDependency holds the resolved size. Static
 * helpers find the node that an anchor's target points at and wire nodes together. applyConstraint
 * reads both target nodes, resolves the size from the match mode when the dimension is
 * MATCH_CONSTRAINT, and then places the start and end nodes, using bias when the size is smaller
 * or larger than the space. Subclasses supply apply, clearDependencies, updateWidget and
 * isDependencyReady.
 */
package app.layout;

import widgets.ConstraintAnchor;
import widgets.ConstraintWidget;

public abstract class WidgetRun implements Updatable {

    public ConstraintWidget widget;
    public Container parent;
    public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    /**
     * Holds this run's size; getResolvedValue and applyConstraint read its value only after it is
     * resolved.
     */
    public final WidgetRunDependency runDependency = new WidgetRunDependency(this);
    public int offset = 0;
    public boolean resolved = false;
    public final DependencyNode startNode = new DependencyNode(this);
    public final DependencyNode endNode = new DependencyNode(this);
    public DependencyType runType = DependencyType.NONE;
    /**
     * Read by applyConstraint only for MATCH_CONSTRAINT: 0 fills the space, 1 uses the wrap size,
     * 2 takes a percentage of the parent, 3 follows the dimension ratio.
     */
    public int matchMode;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /**
     * The offset is stored on src, and each node records the other, so dst lists src among its
     * dependents.
     */
    public static void connect(DependencyNode src, DependencyNode dst, int offset) {
        src.targets.add(dst);
        src.offset = offset;
        dst.dependents.add(src);
    }

    /**
     * Returns null when the anchor has no target or when the target's type has no case here.
     */
    public static DependencyNode findTargetNode(ConstraintAnchor anchor) {
        DependencyNode r = null;
        ConstraintAnchor target = anchor.target;
        if (target == null) {
            return null;
        } else {
            ConstraintWidget owner = target.owner;
            switch (anchor.target.type) {
                case RIGHT:
                    r = owner.horizontalRun.endNode;
                    break;
                case BASELINE:
                    r = owner.verticalRun.baseline;
                    break;
                case LEFT:
                    r = owner.horizontalRun.startNode;
                    break;
                case TOP:
                    r = owner.verticalRun.startNode;
                    break;
                case BOTTOM:
                    r = owner.verticalRun.endNode;
                    break;
            }
            return r;
        }
    }

    /**
     * Orientation 0 uses the horizontal run and any other value the vertical one; baseline targets
     * have no case and give null.
     */
    public static DependencyNode findTargetNodeAt(ConstraintAnchor anchor, int orientation) {
        ConstraintAnchor resolvedTarget = anchor.target;
        if (resolvedTarget == null) {
            return null;
        } else {
            ConstraintWidget owner = resolvedTarget.owner;
            WidgetRun run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;
            DependencyNode r = null;
            switch (anchor.target.type) {
                case LEFT:
                case TOP:
                    r = run.startNode;
                    break;
                case RIGHT:
                case BOTTOM:
                    r = run.endNode;
                    break;
            }
            return r;
        }
    }

    @Override
    public void setup(Updatable updatable) {

    }

    /**
     * The node depends on both the target and this run's size, and is listed as a dependent of the
     * target and of the given dependency.
     */
    public final void connectWithDependency(DependencyNode node, DependencyNode target, int margin, WidgetRunDependency widgetRunDependency) {
        node.targets.add(target);
        node.targets.add(this.runDependency);
        node.margin = margin;
        node.dependency = widgetRunDependency;
        target.dependents.add(node);
        widgetRunDependency.dependents.add(node);
    }

    /**
     * Clamps to the widget's minimum and then its maximum; a maximum of 0 or less means no upper
     * limit. With minimum 50 and maximum 200, 30 becomes 50 and 300 becomes 200; if the minimum
     * exceeds the maximum, the maximum wins.
     */
    public final int resolveDimension(int dimension, int orientation) {
        int resolved;
        if (orientation == 0) {
            int maxWidth = widget.maxWidth;
            resolved = Math.max(widget.minWidth, dimension);
            if (maxWidth > 0) {
                resolved = Math.min(maxWidth, resolved);
            }
        } else {
            int maxHeight = widget.maxHeight;
            resolved = Math.max(widget.minHeight, dimension);
            if (maxHeight > 0) {
                resolved = Math.min(maxHeight, resolved);
            }
        }

        if (resolved != dimension) {
            dimension = resolved;
        }
        return dimension;
    }

    /**
     * An unresolved size reads as 0.
     */
    public long getResolvedValue() {
        long value;
        if (this.runDependency.resolved) {
            value = this.runDependency.value;
        } else {
            value = 0L;
        }
        return value;
    }

    /**
     * Both anchors must have targets, because a missing target node is dereferenced here. Nothing
     * is resolved until both target nodes are resolved.
     */
    public final void applyConstraint(ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DependencyNode startTarget = findTargetNode(startAnchor);
        DependencyNode endTarget = findTargetNode(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            // For example, targets at 0 and 200 with margins of 10 give startPos 10, endPos 190
            // and distance 180.
            int startPos = startTarget.value + startAnchor.getMargin();
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            WidgetRunDependency dimension = runDependency;
            if (!dimension.resolved) {
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                if (dimensionBehaviour == matchConstraint) {
                    switch (matchMode) {
                        case 0:
                            dimension.resolve(resolveDimension(distance, orientation));
                            break;
                        case 1:
                            dimension.resolve(Math.min(resolveDimension(dimension.wrapValue, orientation), distance));
                            break;
                        case 2: {
                            // size is a percentage of the parent's size
                            ConstraintWidget parentWidget = widget.parent;
                            if (parentWidget != null) {
                                DependencyNode parentDimension = (orientation == 0 ? parentWidget.horizontalRun : parentWidget.verticalRun).runDependency;
                                if (parentDimension.resolved) {
                                    float percent = orientation == 0 ? widget.matchPercentWidth : widget.matchPercentHeight;
                                    // The 0.5 rounds to the nearest pixel: a parent of 300 at 0.3
                                    // gives 90.5, which truncates to 90.
                                    dimension.resolve(resolveDimension((int) (parentDimension.value * percent + 0.5F), orientation));
                                }
                            }
                            break;
                        }
                        case 3: {
                            // size follows the other side through the dimension ratio,
                            // unless both sides depend on the ratio
                            WidgetRun horizontal = widget.horizontalRun;
                            WidgetRun vertical = widget.verticalRun;
                            if (horizontal.dimensionBehaviour != matchConstraint || horizontal.matchMode != 3
                                    || vertical.dimensionBehaviour != matchConstraint || vertical.matchMode != 3) {
                                DependencyNode otherDimension = (orientation == 0 ? vertical : horizontal).runDependency;
                                if (otherDimension.resolved) {
                                    float ratio = widget.dimensionRatio;
                                    // Vertical size is the other side divided by the ratio,
                                    // horizontal size is multiplied: width 200 with ratio 2 gives
                                    // height 100.
                                    dimension.resolve(orientation == 1
                                            ? (int) (otherDimension.value / ratio + 0.5F)
                                            : (int) (ratio * otherDimension.value + 0.5F));
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // If no case resolved the size, both nodes stay unresolved.
            if (!dimension.resolved) {
                return;
            }
            int size = dimension.value;
            // An exact fit places the nodes at the margin-adjusted positions without using bias.
            if (size == distance) {
                startNode.resolve(startPos);
                endNode.resolve(endPos);
                return;
            }
            float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
            // When both anchors point at the same node, margins are dropped and the widget is
            // centred on that node.
            if (startTarget == endTarget) {
                startPos = startTarget.value;
                endPos = endTarget.value;
                bias = 0.5F;
            }
            // Bias splits the leftover space: startPos 10, endPos 190, size 100 and bias 0.5 give
            // 80 * 0.5 + 10.5 = 50.5, so start 50 and end 150; a size larger than the space gives
            // negative leftover and spreads the overflow the same way.
            startNode.resolve((int) ((endPos - startPos - size) * bias + (startPos + 0.5F)));
            endNode.resolve(startNode.value + dimension.value);
        }
    }

    public abstract void apply();

    public abstract void clearDependencies();

    public abstract void updateWidget();

    public abstract boolean isDependencyReady();

    /**
     * Default for runType, which starts as NONE.
     */
    public enum DependencyType {
        NONE, START, END, CENTER
    }
}
