package app.viewmodel;

import app.action.data.ProjectDao;
import app.core.u11;

/**
 * Sets the gallery flag of one patch through the patch repository's DAO, using the patch id and
 * flag given at construction.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PatchViewModel$setPatchInGallery$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetPatchInGalleryContinuation extends zc.h_2 implements ed.p_2 {
    public final PatchViewModel viewModel;
    public final long patchId;
    public final boolean inGallery;
    public SetPatchInGalleryContinuation(PatchViewModel vm, long id, boolean gallery, xc.d_2<? super SetPatchInGalleryContinuation> c) {
        super(2, (xc.d_2) c);
        viewModel = vm;
        patchId = id;
        inGallery = gallery;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new SetPatchInGalleryContinuation(viewModel, patchId, inGallery, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((SetPatchInGalleryContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).
                j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        ((ProjectDao) viewModel.patchRepository.dao).setInGallery(patchId, inGallery);
        return vc.i_2.a;
    }
}
