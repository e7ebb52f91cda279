package app.viewmodel;

import app.entity.BeldeNoEntity;
import app.core.u11;
import app.feed.PlantRepository;

/**
 * Stores one plant package row through the plant DAO, with the package fixed at construction.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$insertBeldeNo$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertBeldeNoContinuation extends zc.h_2 implements ed.p_2 {
    public final BeldeNoEntity beldeNo;
    public final PlantViewModel viewModel;
    public InsertBeldeNoContinuation(PlantViewModel vm,
            BeldeNoEntity entity, xc.d_2<? super InsertBeldeNoContinuation> continuation) {
        super(2, (xc.d_2) continuation);
        viewModel = vm;
        beldeNo = entity;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new InsertBeldeNoContinuation(viewModel, beldeNo, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((InsertBeldeNoContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).
                j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        PlantRepository repository = viewModel.plantRepository;
        // The entity is passed unchanged, so its fields at the time j runs are what get stored.
        repository.plantDao.insertPackage(beldeNo);
        return vc.i_2.a;
    }
    
}
