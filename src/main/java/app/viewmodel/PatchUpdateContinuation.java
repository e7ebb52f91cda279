package app.viewmodel;

import app.action.data.ProjectDao;
import app.entity.PatchEntity;
import app.core.u11;

/**
 * Writes one patch entity back through the patch repository's DAO, which is cast to ProjectDao.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PatchViewModel$update$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchUpdateContinuation extends zc.h_2 implements ed.p_2 {
    public final PatchViewModel viewModel;
    public final PatchEntity patch;
    public PatchUpdateContinuation(PatchViewModel patchViewModel, PatchEntity patchEntity, xc.d_2<? super PatchUpdateContinuation> continuation) {
        super(2, (xc.d_2) continuation);
        this.viewModel = patchViewModel;
        this.patch = patchEntity;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new PatchUpdateContinuation(viewModel, this.patch, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((PatchUpdateContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).
                j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        ((ProjectDao) viewModel.patchRepository.dao).update(this.patch);
        return vc.i_2.a;
    }
}
