package app.viewmodel;

import app.entity.PlantImageEntity;
import app.core.u11;
import app.feed.PlantRepository;

/**
 * Stores one plant image row through the plant DAO, with the image fixed at construction.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$insertImage$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertImageContinuation extends zc.h_2 implements ed.p_2 {
    public final PlantImageEntity image;
    public final PlantViewModel viewModel;
    public InsertImageContinuation(PlantViewModel vm, PlantImageEntity imageEntity, xc.d_2<? super InsertImageContinuation> cont) {
        super(2, (xc.d_2) cont);
        viewModel = vm;
        image = imageEntity;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object obj, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new InsertImageContinuation(viewModel, image, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((InsertImageContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        PlantRepository repository = viewModel.plantRepository;
        // The entity is passed as is, so whatever fields it holds when j runs are written.
        repository.plantDao.insertImage(image);
        return vc.i_2.a;
    }
    
}
