package app.viewmodel;

import app.core.u11;

/**
 * Runs the callback passed to the garden save as its own coroutine.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.GardenViewModel$saveGarden$1$4", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveGardenCallback extends zc.h_2 implements ed.p_2 {

  public final ed.a_2<vc.i_2> callback;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((SaveGardenCallback) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);
    // The callback is invoked once per launch and its return value is ignored.
    callback.b();
    return vc.i_2.a;
  }

  public SaveGardenCallback(ed.a_2<vc.i_2> callback, xc.d_2<? super SaveGardenCallback> completion) {
    super(2, (xc.d_2) completion);
    this.callback = callback;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    return (xc.d_2) (new SaveGardenCallback(this.callback, (xc.d_2) completion));
  }
}
