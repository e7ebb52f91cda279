package app.viewmodel;

import app.core.u11;

/**
 * Calls the onDeleted callback handed over by the plant delete, which starts this on the view
 * model's mainScope.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$deletePlant$1$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantDeleteCallbackContinuation extends zc.h_2 implements ed.p_2 {
    public final ed.a_2<vc.i_2> onDeleted;
    public PlantDeleteCallbackContinuation(ed.a_2<vc.i_2> action,
            xc.d_2<? super PlantDeleteCallbackContinuation> continuation) {
        super(2, (xc.d_2) continuation);
        onDeleted = action;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new PlantDeleteCallbackContinuation(this.onDeleted, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((PlantDeleteCallbackContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        onDeleted.b();
        return vc.i_2.a;
    }
}
