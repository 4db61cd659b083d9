/*
 * Builds the outline of a shape with treated corners and edges into the caller's Path, and can
 * also record shadow operations for each corner and edge. Each corner path is made in a local
 * frame and then placed at its corner of the bounds by a translate-and-rotate matrix. Edges run
 * between consecutive corner ends, in frames rotated the same way. Edges that overlap a
 * neighbouring corner are gathered in a separate path and unioned with the outline at the end. All
 * scratch paths, matrices and arrays are instance fields, so one instance must not build two paths
 * at the same time.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapeClipPath {
    public final Path boundsPath = new Path();
    /**
     * Indexed by corner: 0 top right, 1 bottom right, 2 bottom left, 3 top left. This is the order
     * in which the outline is traced.
     */
    public final SegmentPath[] cornerPaths = new SegmentPath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Path edgePath = new Path();
    /**
     * Edge i runs from the end of corner i to the start of corner (i+1) mod 4, so edge 0 is the
     * right edge, 1 the bottom, 2 the left and 3 the top.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final Path intersectPath = new Path();
    public final Path scratchPath = new Path();
    public final SegmentPath tempCurve = new SegmentPath();
    public final PointF tempPoint = new PointF();
    /**
     * A second buffer lets the end of one corner and the start of the next be mapped at the same
     * time.
     */
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];

    public ShapeClipPath() {
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new SegmentPath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    public static ShapeClipPath getInstance() {
        // Off the main thread each call returns a new instance, so only main-thread callers share
        // the cached scratch state.
        return Looper.getMainLooper().getThread() == Thread.currentThread() ? ShapeClipPathHolder.instance : new ShapeClipPath();
    }

    public final void buildPath(ShapeAppearance shapeAppearance, float[] cornerRadii, float interpolation, RectF bounds, ShadowPathCallback data, Path path) {
        CornerTreatment cornerTreatment;
        CornerSize cornerSize;
        ObjectPool2 edgeTreatment;
        // The output and edge paths are rewound and the bounds rectangle is rebuilt, so nothing
        // from an earlier call carries over.
        path.rewind();
        this.edgePath.rewind();
        this.boundsPath.rewind();
        this.boundsPath.addRect(bounds, Path.Direction.CW);
        for (int corner = 0; corner < 4; corner++) {
            // Explicit radii replace the appearance's corner sizes with one RelativeCornerSize per
            // corner, in the same corner order.
            if (cornerRadii == null) {
                if (corner == 1) {
                    cornerSize = shapeAppearance.bottomRightCornerSize;
                } else if (corner == 2) {
                    cornerSize = shapeAppearance.bottomLeftCornerSize;
                } else if (corner != 3) {
                    cornerSize = shapeAppearance.topRightCornerSize;
                } else {
                    cornerSize = shapeAppearance.topLeftCornerSize;
                }
            } else {
                cornerSize = new RelativeCornerSize(cornerRadii[corner]);
            }
            if (corner != 1) {
                if (corner != 2) {
                    if (corner != 3) {
                        cornerTreatment = shapeAppearance.topRightCorner;
                    } else {
                        cornerTreatment = shapeAppearance.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapeAppearance.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearance.bottomRightCorner;
            }
            SegmentPath cornerPath = this.cornerPaths[corner];
            cornerTreatment.getCornerPath(cornerPath, interpolation, cornerSize.getSize(bounds));
            // Corner i is turned by ((i+1) mod 4) quarter turns: corner 0 by 90 degrees, 1 by 180,
            // 2 by 270 and 3 by 0.
            float quarterTurns = (float) ((corner + 1) % 4);
            float rotation = (float) (quarterTurns * 90.0f);
            this.cornerTransforms[corner].reset();
            PointF pointF = this.tempPoint;
            float right = bounds.right;
            float left = bounds.left;
            float bottom = bounds.bottom;
            float top = bounds.top;
            if (corner != 1) {
                if (corner != 2) {
                    if (corner != 3) {
                        pointF.set(right, top);
                    } else {
                        pointF.set(left, top);
                    }
                } else {
                    pointF.set(left, bottom);
                }
            } else {
                pointF.set(right, bottom);
            }
            // The translation is set first and the rotation is pre-concatenated, so points are
            // rotated about the local origin before they move to the corner.
            this.cornerTransforms[corner].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.cornerTransforms[corner].preRotate(rotation);
            float[] cornerEnd = this.tempPoints;
            SegmentPath rotatedCorner = this.cornerPaths[corner];
            cornerEnd[0] = rotatedCorner.endX;
            cornerEnd[1] = rotatedCorner.endY;
            this.cornerTransforms[corner].mapPoints(cornerEnd);
            this.edgeTransforms[corner].reset();
            Matrix matrix = this.edgeTransforms[corner];
            // The edge frame starts at the corner's mapped end point and uses the same rotation,
            // so the following edge begins exactly where the corner ends.
            float[] edgeOrigin = this.tempPoints;
            matrix.setTranslate(edgeOrigin[0], edgeOrigin[1]);
            this.edgeTransforms[corner].preRotate(rotation);
        }
        for (int index = 0; index < 4; index++) {
            float[] startPoint = this.tempPoints;
            SegmentPath cornerPath = this.cornerPaths[index];
            startPoint[0] = cornerPath.startX;
            startPoint[1] = cornerPath.startY;
            this.cornerTransforms[index].mapPoints(startPoint);
            // The first corner's start opens the contour; each later corner is joined to the
            // previous edge by a straight line.
            if (index == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }
            this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);
            if (data != null) {
                SegmentPath shadowCorner = this.cornerPaths[index];
                Matrix cornerMatrix = this.cornerTransforms[index];
                ShadowHost cornerHost = data.drawable;
                // Clears the corner's bit in incompatibleShadowOps; edges use bit index+4, which
                // gives eight bits for four corners and four edges.
                cornerHost.incompatibleShadowOps.set(index, false);
                shadowCorner.connectShadow(shadowCorner.endShadowAngle);
                // The operation list and matrix are copied because the corner paths and matrices
                // are reused for the next corner and the next call.
                cornerHost.cornerShadowOps[index] = new TransformedShadowOp(new ArrayList(shadowCorner.shadowOperations), new Matrix(cornerMatrix));
            }
            int nextIndex = (index + 1) % 4;
            float[] endPoint = this.tempPoints;
            SegmentPath currentCorner = this.cornerPaths[index];
            endPoint[0] = currentCorner.endX;
            endPoint[1] = currentCorner.endY;
            this.cornerTransforms[index].mapPoints(endPoint);
            float[] nextStart = this.tempPoints2;
            SegmentPath nextCorner = this.cornerPaths[nextIndex];
            nextStart[0] = nextCorner.startX;
            nextStart[1] = nextCorner.startY;
            this.cornerTransforms[nextIndex].mapPoints(nextStart);
            // The edge length is the distance from this corner's end to the next corner's start,
            // minus 0.001 and clamped at 0. For example, ends at (100,10) and (100,90) give
            // 79.999.
            float edgeLength = Math.max((float) Math.hypot((double) (this.tempPoints[0] - this.tempPoints2[0]), (double) (this.tempPoints[1] - this.tempPoints2[1])) - 0.001f, 0.0f);
            float[] edgeStart = this.tempPoints;
            SegmentPath edgeCorner = this.cornerPaths[index];
            edgeStart[0] = edgeCorner.endX;
            edgeStart[1] = edgeCorner.endY;
            this.cornerTransforms[index].mapPoints(edgeStart);
            // Distance from the edge start to the center, across the edge's axis
            float centerDistance = index != 1 && index != 3 ? Math.abs(bounds.centerY() - edgeStart[1]) : Math.abs(bounds.centerX() - edgeStart[0]);
            // tempCurve is reset for each edge so that segments from the previous edge do not
            // carry over.
            this.tempCurve.reset(0.0f, 0.0f, 270.0f, 0.0f);
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        edgeTreatment = shapeAppearance.rightEdge;
                    } else {
                        edgeTreatment = shapeAppearance.topEdge;
                    }
                } else {
                    edgeTreatment = shapeAppearance.leftEdge;
                }
            } else {
                edgeTreatment = shapeAppearance.bottomEdge;
            }
            edgeTreatment.getEdgePath(edgeLength, centerDistance, interpolation, this.tempCurve);
            this.scratchPath.reset();
            this.tempCurve.applyToPath(this.edgeTransforms[index], this.scratchPath);
            // An edge goes into edgePath, to be unioned later, if its treatment forces
            // intersection or if it overlaps the current or next corner. Every other edge is
            // appended straight onto the outline.
            if (edgeTreatment.forceIntersection() || hasVisibleIntersection(this.scratchPath, index) || hasVisibleIntersection(this.scratchPath, nextIndex)) {
                this.scratchPath.op(this.scratchPath, this.boundsPath, Path.Op.DIFFERENCE);
                this.tempPoints[0] = this.tempCurve.startX;
                this.tempPoints[1] = this.tempCurve.startY;
                this.edgeTransforms[index].mapPoints(this.tempPoints);
                this.edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.tempCurve.applyToPath(this.edgeTransforms[index], this.edgePath);
            } else {
                this.tempCurve.applyToPath(this.edgeTransforms[index], path);
            }
            if (data != null) {
                Matrix edgeMatrix = this.edgeTransforms[index];
                ShadowHost edgeHost = data.drawable;
                BitSet bitSet = edgeHost.incompatibleShadowOps;
                bitSet.set(index + 4, false);
                ShadowOp[] edgeOps = edgeHost.edgeShadowOps;
                SegmentPath curve = this.tempCurve;
                curve.connectShadow(curve.endShadowAngle);
                edgeOps[index] = new TransformedShadowOp(new ArrayList(curve.shadowOperations), new Matrix(edgeMatrix));
            }
        }
        path.close();
        this.edgePath.close();
        // Only diverted edges are unioned in; an empty edgePath leaves the outline as traced.
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    /**
     * Intersects path with the given corner as placed by its matrix, and returns true when the
     * result has non-empty bounds. path is overwritten with that intersection, so callers pass the
     * scratch copy rather than the outline.
     */
    public final boolean hasVisibleIntersection(Path path, int intersectingEdgeIndex) {
        this.intersectPath.reset();
        this.cornerPaths[intersectingEdgeIndex].applyToPath(this.cornerTransforms[intersectingEdgeIndex], this.intersectPath);
        RectF intersectBoundsF = new RectF();
        path.computeBounds(intersectBoundsF, true);
        this.intersectPath.computeBounds(intersectBoundsF, true);
        path.op(this.intersectPath, Path.Op.INTERSECT);
        path.computeBounds(intersectBoundsF, true);
        return !intersectBoundsF.isEmpty() || (intersectBoundsF.width() > 1.0f && intersectBoundsF.height() > 1.0f);
    }
}
