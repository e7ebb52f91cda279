package app.viewmodel;

import app.entity.PlantEntity;
import app.core.u11;
import app.feed.PlantRepository;

/**
 * Saves one plant through the plant DAO, choosing the DAO call by plant.id.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.PlantViewModel$insert$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantInsertContinuation extends zc.h_2 implements ed.p_2 {
    public final PlantEntity plant;
    public final PlantViewModel viewModel;
    public PlantInsertContinuation(PlantEntity entity, PlantViewModel vm, xc.d_2<? super PlantInsertContinuation> cont) {
        super(2, (xc.d_2) cont);
        plant = entity;
        viewModel = vm;
    }

    @Override
    public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> continuation) {
        return (xc.d_2<vc.i_2>) (xc.d_2) new PlantInsertContinuation(this.plant, viewModel, (xc.d_2) continuation);
    }

    @Override
    public Object e(Object scope, Object completion) {
        return ((PlantInsertContinuation) (xc.d_2) a(scope, (xc.d_2<?>) completion)).j(vc.i_2.a);
    }

    @Override
    public final Object j(Object result) {
        u11.i(result);
        // a plant without id is new
        if(this.plant.id == 0L){
	        PlantRepository repository = viewModel.plantRepository;
	        // Only id 0 takes this path. Any other id, negative ones included, goes to
	        // insertPlant.
	        repository.plantDao.insertPlantRow(this.plant);
        } else {
	        PlantRepository repository = viewModel.plantRepository;
	        repository.plantDao.insertPlant(this.plant);
        }
        return vc.i_2.a;
    }
    
}
