package app.viewmodel;

import app.core.u11;

/**
 * Stores the favourite flag for one plant id through the plant DAO, with the id and flag fixed at
 * construction.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$favouritePlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantFavouriteContinuation extends zc.h_2 implements ed.p_2 {
    public final long plantID;
    public final boolean favour;
    public final PlantViewModel viewModel;
    public PlantFavouriteContinuation(PlantViewModel plantvm, long id,
            boolean fav, xc.d_2<? super PlantFavouriteContinuation> cont) {
        super(2, (xc.d_2) cont);
        viewModel = plantvm;
        plantID = id;
        favour = fav;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new PlantFavouriteContinuation(viewModel, plantID, favour, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((PlantFavouriteContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        // The same call serves both setting and clearing: favour false clears the flag.
        viewModel.plantRepository.plantDao.setFavourite(plantID, favour);
        return vc.i_2.a;
    }
    
}
