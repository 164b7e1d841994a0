// Stand-in for the graph library, written from the project's callers.
package y.layout;

/**
 * A layouter that wraps a core layouter and hands work on to it.
 */
public abstract class AbstractLayoutStage implements Layouter {
  private Layouter core;

  public Layouter getCoreLayouter() {
    return core;
  }

  public void setCoreLayouter(Layouter core) {
    this.core = core;
  }

  /**
   * True without a core, else the core's answer.
   */
  protected boolean canLayoutCore(LayoutGraph graph) {
    return core == null || core.canLayout(graph);
  }

  /**
   * Lays the graph out with the core; without a core the graph is left as it is.
   */
  protected void doLayoutCore(LayoutGraph graph) {
    if (core != null) {
      core.doLayout(graph);
    }
  }
}
