/*
 * Holds the render state of a vector drawable: a tree of VGroup and VPath nodes under a root
 * group, viewport and base sizes, root alpha, and reusable Paint, Path, Matrix and PathMeasure
 * objects. drawGroup walks the tree recursively and stacks each group's local matrix onto its
 * parent's. It scales viewport coordinates to the target pixel size, and for each path it either
 * clips the canvas or draws the fill and stroke. The scratch paths, matrix, measure and paints are
 * shared by every path drawn, so two drawGroup calls running at once on one instance would
 * overwrite each other's intermediate results.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableState {
    public static final Matrix SCRATCH_MATRIX = new Matrix();
    /**
     * Created on the first drawn fill, then reused and reconfigured for every filled path.
     */
    public Paint fillPaint;
    /**
     * Receives the current path after pathMatrix is applied. It is reset for each path, then
     * clipped to or drawn.
     */
    public final Path finalPath;
    public float mBaseHeight;
    public float mBaseWidth;
    public Boolean mIsStateful;
    public String mRootName;
    /**
     * Defaults to 255; getAlpha and setAlpha convert it to and from a 0 to 1 float.
     */
    public int mRootAlpha;
    public final VGroup mRootGroup;
    public float mViewportHeight;
    public float mViewportWidth;
    /**
     * Created on the first trimmed path and reused afterwards.
     */
    public PathMeasure pathMeasure;
    /**
     * Receives each VPath's geometry from toPath; trimming rewrites it in place before it is
     * copied into finalPath.
     */
    public final Path basePath;
    /**
     * Per-path matrix: the group's stacked matrix followed by the viewport-to-pixel scale.
     */
    public final Matrix renderMatrix;
    public Paint strokePaint;
    /**
     * Handed to the VGroup copy constructor; the copy also adds this state under mRootName when
     * that name is set.
     */
    public final NameMap vectorsByName;

    public VectorDrawableState() {
        this.renderMatrix = new Matrix();
        this.mBaseWidth = 0.0f;
        this.mBaseHeight = 0.0f;
        this.mViewportWidth = 0.0f;
        this.mViewportHeight = 0.0f;
        this.mRootAlpha = 255;
        this.mRootName = null;
        this.mIsStateful = null;
        this.vectorsByName = new NameMap(0);
        this.mRootGroup = new VGroup();
        this.basePath = new Path();
        this.finalPath = new Path();
    }

    public VectorDrawableState(VectorDrawableState vectorDrawableState) {
        this.renderMatrix = new Matrix();
        this.mBaseWidth = 0.0f;
        this.mBaseHeight = 0.0f;
        this.mViewportWidth = 0.0f;
        this.mViewportHeight = 0.0f;
        this.mRootAlpha = 255;
        this.mRootName = null;
        this.mIsStateful = null;
        this.vectorsByName = new NameMap(0);
        // Built with this instance's vectorsByName, which is why the map is created before the
        // group.
        this.mRootGroup = new VGroup(vectorDrawableState.mRootGroup, this.vectorsByName);
        this.basePath = new Path(vectorDrawableState.basePath);
        this.finalPath = new Path(vectorDrawableState.finalPath);
        this.mBaseWidth = vectorDrawableState.mBaseWidth;
        this.mBaseHeight = vectorDrawableState.mBaseHeight;
        this.mViewportWidth = vectorDrawableState.mViewportWidth;
        this.mViewportHeight = vectorDrawableState.mViewportHeight;
        this.mRootAlpha = vectorDrawableState.mRootAlpha;
        this.mRootName = vectorDrawableState.mRootName;
        String rootName = vectorDrawableState.mRootName;
        // A null root name adds no entry to the map.
        if (rootName != null) {
            this.vectorsByName.put(rootName, this);
        }
        this.mIsStateful = vectorDrawableState.mIsStateful;
    }

    /**
     * Draws group and its descendants. matrix is the parent's stacked transform in viewport units,
     * and width and height are the target pixel size. Children draw in list order, so later ones
     * paint over earlier ones. A clip path limits only the children after it in this group and
     * their subgroups, because the save and restore bracket the group.
     */
    public final void drawGroup(VGroup group, Matrix matrix, Canvas canvas, int width, int height) {
        Matrix groupMatrix = group.stackedMatrix;
        ArrayList children = group.children;
        groupMatrix.set(matrix);
        // preConcat makes the local transform act before the parent's, so a child is placed in its
        // group's space first.
        groupMatrix.preConcat(group.localMatrix);
        canvas.save();
        for (int index = 0; index < children.size(); index++) {
            VNode vNode = (VNode) children.get(index);
            if (vNode instanceof VGroup) {
                drawGroup((VGroup) vNode, groupMatrix, canvas, width, height);
            } else if (vNode instanceof VPath) {
                VPath vPath = (VPath) vNode;
                // These map viewport units to pixels; a 24-unit viewport drawn at 48 px gives 2. A
                // zero viewport size makes these infinite or NaN.
                float scaleX = width / this.mViewportWidth;
                float scaleY = height / this.mViewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix pathMatrix = this.renderMatrix;
                pathMatrix.set(groupMatrix);
                // postScale applies after the group transforms, so it turns final viewport
                // coordinates into pixels.
                pathMatrix.postScale(scaleX, scaleY);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix, which mapVectors
                // does without translation. For a uniform scale of 2, both lengths are 2 and the
                // cross product is -4, so matrixScale is 4/2 = 2. For a scale of 3 in x only, the
                // lengths are 1 and 3 and the cross product is -3, so matrixScale is 3/3 = 1, the
                // smaller axis.
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(unitVectors);
                float lengthX = (float) Math.hypot((double) unitVectors[0], (double) unitVectors[1]);
                float lengthY = (float) Math.hypot((double) unitVectors[2], (double) unitVectors[3]);
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxLength = Math.max(lengthX, lengthY);
                float matrixScale = 0.0f;
                if (maxLength > 0.0f) {
                    matrixScale = Math.abs(crossProduct) / maxLength;
                }
                // A zero factor means the group matrix collapses the path to a line or a point, so
                // the path is skipped entirely, clip paths included.
                if (matrixScale != 0.0f) {
                    vPath.toPath(this.basePath);
                    Path path = this.basePath;
                    Path renderPath = this.finalPath;
                    renderPath.reset();
                    // Clip paths intersect the canvas clip. A fillRule of 0 selects WINDING, and
                    // any other value selects EVEN_ODD.
                    if (vPath.isClipPath()) {
                        renderPath.setFillType(vPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        renderPath.addPath(path, pathMatrix);
                        canvas.clipPath(renderPath);
                    } else {
                        VFullPath vFullPath = (VFullPath) vPath;
                        float trimStart = vFullPath.trimPathStart;
                        // Trims only when start isn't 0 or end isn't 1, shifting both by the
                        // offset and wrapping with % 1. For example, start 0.5, end 1.0 and offset
                        // 0.25 give 0.75 and 0.25. Since start then exceeds end, the pieces from
                        // 0.75 to the end and from 0 to 0.25 are kept. An end of exactly 1.0 with
                        // no offset wraps to 0, and the two-piece branch still keeps everything
                        // from the start to the end of the path.
                        if (trimStart != 0.0f || vFullPath.trimPathEnd != 1.0f) {
                            float trimOffset = vFullPath.trimPathOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (vFullPath.trimPathEnd + trimOffset) % 1.0f;
                            PathMeasure pathMeasure = this.pathMeasure;
                            if (pathMeasure == null) {
                                pathMeasure = new PathMeasure();
                                this.pathMeasure = pathMeasure;
                            }
                            // forceClosed false measures open contours as they are, without
                            // closing them.
                            pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            // The kept segments are written back into basePath, and each segment
                            // begins with its own moveTo.
                            path.reset();
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        renderPath.addPath(path, pathMatrix);
                        // The fill paint is shared, so shader, alpha, color and filter are all
                        // reset here for each path.
                        if (vFullPath.fillColor.willDraw()) {
                            ComplexColor fillColor = vFullPath.fillColor;
                            if (this.fillPaint == null) {
                                Paint createdFill = new Paint(1);
                                this.fillPaint = createdFill;
                                createdFill.setStyle(Paint.Style.FILL);
                            }
                            Paint fill = this.fillPaint;
                            // Gradients take pathMatrix as their local matrix so they follow the
                            // path's transform. fillAlpha becomes the paint alpha, with 0.5
                            // rounding to 128.
                            if (fillColor.isGradient()) {
                                Shader shader = fillColor.getShader();
                                shader.setLocalMatrix(pathMatrix);
                                fill.setShader(shader);
                                fill.setAlpha(Math.round(vFullPath.fillAlpha * 255.0f));
                            } else {
                                fill.setShader(null);
                                fill.setAlpha(255);
                                int color = fillColor.getColor();
                                float alpha = vFullPath.fillAlpha;
                                PorterDuff.Mode defaultTintMode = TintConstants.DEFAULT_TINT_MODE;
                                // Keeps RGB and scales the color's own alpha; 0x80FF0000 with
                                // fillAlpha 0.5 gives (int)(128 × 0.5) = 64, that is 0x40FF0000.
                                fill.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            fill.setColorFilter(null);
                            renderPath.setFillType(vFullPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(renderPath, fill);
                        }
                        if (vFullPath.strokeColor.willDraw()) {
                            ComplexColor strokeColor = vFullPath.strokeColor;
                            if (this.strokePaint == null) {
                                Paint createdStroke = new Paint(1);
                                this.strokePaint = createdStroke;
                                createdStroke.setStyle(Paint.Style.STROKE);
                            }
                            Paint stroke = this.strokePaint;
                            Paint.Join join = vFullPath.strokeLineJoin;
                            // Join and cap are set only when present, so a null value leaves
                            // whatever the shared paint had from an earlier path.
                            if (join != null) {
                                stroke.setStrokeJoin(join);
                            }
                            Paint.Cap cap = vFullPath.strokeLineCap;
                            if (cap != null) {
                                stroke.setStrokeCap(cap);
                            }
                            stroke.setStrokeMiter(vFullPath.strokeMiterLimit);
                            if (strokeColor.isGradient()) {
                                Shader strokeShader = strokeColor.getShader();
                                strokeShader.setLocalMatrix(pathMatrix);
                                stroke.setShader(strokeShader);
                                stroke.setAlpha(Math.round(vFullPath.strokeAlpha * 255.0f));
                            } else {
                                stroke.setShader(null);
                                stroke.setAlpha(255);
                                int color = strokeColor.getColor();
                                float alpha = vFullPath.strokeAlpha;
                                PorterDuff.Mode defaultTintMode = TintConstants.DEFAULT_TINT_MODE;
                                stroke.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            stroke.setColorFilter(null);
                            // Width times the smaller viewport-to-pixel factor times the group
                            // factor. For example, width 2 in a 24-unit viewport drawn at 48×96 px
                            // with an unscaled group gives 2 × 2 × 1 = 4 px.
                            stroke.setStrokeWidth(vFullPath.strokeWidth * (minScale * matrixScale));
                            canvas.drawPath(renderPath, stroke);
                        }
                    }
                }
            }
        }
        // Pops the save made for this group, undoing its clip paths before the parent's later
        // children draw.
        canvas.restore();
    }

    public float getAlpha() {
        // For example, 128 gives about 0.502.
        return ((float) getRootAlpha()) / 255.0f;
    }

    public int getRootAlpha() {
        return this.mRootAlpha;
    }

    public void setAlpha(float f) {
        // Truncates and doesn't clamp: 0.5 gives 127, so getAlpha then returns about 0.498, and
        // values outside 0 to 1 pass through.
        setRootAlpha((int) (255.0f * f));
    }

    public void setRootAlpha(int rootAlpha) {
        this.mRootAlpha = rootAlpha;
    }
}
