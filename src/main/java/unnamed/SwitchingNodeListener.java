/*
 * One listener class with two behaviours chosen by kind. With kind 0 it starts owner when the
 * watched node ends and then unregisters itself. With kind 1 it handles a child's cancellation for
 * an owner that must be a ParentNode. Any other kind ignores both events.
 */
package unnamed;

public final class SwitchingNodeListener extends NodeListener {
   public final int kind;
   public final Node owner;

   public SwitchingNodeListener(Node owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onEnd(Node node){
      switch (this.kind) {
         case 0:
            this.owner.start();
            node.removeListener(this);
            return;
         default:
            return;
      }
   }

   @Override
   public void onCancel(Node node) {
      switch (this.kind) {
         case 1:
            ParentNode parent = (ParentNode)this.owner;
            parent.children.remove(node);
            // Only when no children are still animating does the parent report CANCEL, mark itself
            // ended and then report END, in that order.
            if (!parent.hasAnimators()) {
               parent.notifyListeners(parent, EventType.CANCEL, false);
               parent.ended = true;
               parent.notifyListeners(parent, EventType.END, false);
            }
            return;
         default:
            return;
      }
   }
}
