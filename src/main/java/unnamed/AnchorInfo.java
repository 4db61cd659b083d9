/*
 * Holds a layout anchor: an adapter position, a pixel coordinate, a direction flag and a validity
 * flag, with -1 and Integer.MIN_VALUE used as "unset" values. reset clears the anchor,
 * assignCoordinateFromPadding picks the coordinate from the helper alone, and assignFromView
 * derives the position and coordinate from a reference child view. Both assign methods read
 * orientationHelper, so it must be set first.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
        public int position;
        public int coordinate;
        public boolean layoutFromEnd;
        public boolean valid;
        /**
         * Never set by the constructor or reset, so it must be assigned before either assign
         * method is called, or they throw a NullPointerException.
         */
        public qp2 orientationHelper;

        public AnchorInfo() {
            this.reset();
        }

        public final void reset() {
            this.position = -1;
            this.coordinate = Integer.MIN_VALUE;
            this.layoutFromEnd = false;
            this.valid = false;
        }

        /**
         * Only the coordinate changes: g() when laying out from the end, k() otherwise; position
         * and valid keep their values.
         */
        public final void assignCoordinateFromPadding() {
            this.coordinate = this.layoutFromEnd ? this.orientationHelper.g() : this.orientationHelper.k();
        }

        public final void assignFromView(int position, View referenceChild) {
            // When the helper's b field holds the Integer.MIN_VALUE sentinel, spaceChange stays 0
            // and the first branch is taken.
            int spaceChange = 0;
            if (this.orientationHelper.b != Integer.MIN_VALUE) {
                spaceChange = this.orientationHelper.l() - this.orientationHelper.b;
            }

            if (spaceChange >= 0) {
                this.position = position;
                if (this.layoutFromEnd) {
                    int localReferenceTop = this.orientationHelper.b(referenceChild);
                    // The ternary recomputes spaceChange, so it is never negative here. For
                    // example, l()=500 and b=480 add 20 to b(child).
                    int distanceFromReferenceBottomToBottomOfList = (Integer.MIN_VALUE != this.orientationHelper.b) ? this.orientationHelper.l() - this.orientationHelper.b : 0;
                    this.coordinate = localReferenceTop + distanceFromReferenceBottomToBottomOfList;
                }
                else {
                    int localReferenceBottom = this.orientationHelper.e(referenceChild);
                    this.coordinate = localReferenceBottom;
                }
            }
            else {
                this.position = position;
                if (this.layoutFromEnd) {
                    // spaceChange is negative in this branch, so subtracting it raises the value:
                    // g()=1000 and spaceChange=-30 give 1030.
                    int distanceFromReferenceBottomToBottomOfList = this.orientationHelper.g() - spaceChange;
                    int referenceTop = this.orientationHelper.b(referenceChild);
                    int distanceFromTopOfListToReferenceTop = distanceFromReferenceBottomToBottomOfList - referenceTop;
                    // Continuing the example with b(child)=900, the distance is 1030-900=130 and
                    // the coordinate is 1000-130=870.
                    this.coordinate = this.orientationHelper.g() - distanceFromTopOfListToReferenceTop;
                    if (distanceFromTopOfListToReferenceTop > 0) {
                        // pull the anchor back if the reference child would end up before the start edge
                        int referenceSize = this.orientationHelper.c(referenceChild);
                        int estimatedStart = this.coordinate - referenceSize;
                        int startReference = this.orientationHelper.k();
                        // Any amount by which e(child) lies before k() is subtracted from the
                        // start reference; a negative startGap then raises the coordinate by at
                        // most distanceFromTopOfListToReferenceTop.
                        int startGap = estimatedStart - (Math.min(this.orientationHelper.e(referenceChild) - startReference, 0) + startReference);
                        if (startGap < 0) {
                            this.coordinate += Math.min(distanceFromTopOfListToReferenceTop, -startGap);
                        }
                    }
                }
                else {
                    int referenceHeight = this.orientationHelper.e(referenceChild);
                    // Despite its name, this is e(child) minus k(); the correction below runs only
                    // when it is positive.
                    int referenceTop = referenceHeight - this.orientationHelper.k();
                    this.coordinate = referenceHeight;
                    if (referenceTop > 0) {
                        int referenceBottom = referenceHeight + this.orientationHelper.c(referenceChild);
                        int distanceFromReferenceBottomToBottomOfList = this.orientationHelper.g() - spaceChange;
                        distanceFromReferenceBottomToBottomOfList = distanceFromReferenceBottomToBottomOfList - this.orientationHelper.b(referenceChild);
                        int bottomSpaceAfterPadding = this.orientationHelper.g() - Math.min(0, distanceFromReferenceBottomToBottomOfList);
                        int scrollBottom = bottomSpaceAfterPadding - referenceBottom;
                        if (scrollBottom < 0) {
                            // The coordinate is lowered by the overflow past the end, but never by
                            // more than referenceTop.
                            this.coordinate -= Math.min(referenceTop, -scrollBottom);
                        }
                    }
                }
            }
        }

        @Override
        public final String toString() {
            return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + "}";
        }
    }
