/*
 * Animates a view's zoom and centre together from their captured starting values to given targets
 * over 500 ms. captureStart must run before step, because step reads startPoint, which stays null
 * until then.
 */
package app.table;

import java.awt.geom.Point2D;

class ZoomPanAnimation implements a.anim.Animation {
   Context view;
   double targetZoom;
   double startZoom;
   Point2D targetPoint;
   Point2D startPoint;

   public ZoomPanAnimation(Context view, double targetZoom, Point2D targetPoint) {
      this.targetZoom = targetZoom;
      this.targetPoint = targetPoint;
      this.view = view;
   }

   public a.anim.AnimationTarget getTarget() {
      return this.view;
   }

   public long getDuration() {
      return 500L;
   }

   public void captureStart() {
      this.startZoom = this.view.getZoom();
      this.startPoint = this.view.getCenter();
   }

   // linear interpolation from the start state towards the target state
   public void step(double progress) {
      // For example, at progress 0.25 with start zoom 1 and target zoom 2, the zoom is 0.75 × 1 +
      // 0.25 × 2 = 1.25.
      double remaining = 1.0 - progress;
      this.view.setZoom(remaining * this.startZoom + progress * this.targetZoom);
      this.view.setCenter(remaining * this.startPoint.getX() + progress * this.targetPoint.getX(), remaining * this.startPoint.getY() + progress * this.targetPoint.getY());
   }

   public void finish() {
   }
}
