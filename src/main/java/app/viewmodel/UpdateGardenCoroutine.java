package app.viewmodel;

import app.action.data.GardenDao;
import app.billing.DaoRepository;
import app.entity.GardenEntity;

import app.core.u11;

/**
 * Writes changes to an existing garden through the GardenDao.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.GardenViewModel$update$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateGardenCoroutine extends zc.h_2 implements ed.p_2 {

  public final GardenViewModel viewModel;
  public final GardenEntity garden;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((UpdateGardenCoroutine) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);
    DaoRepository repo = viewModel.repository;
    GardenEntity entity = garden;
    ((GardenDao) repo.dao).updateGarden(entity);
    return vc.i_2.a;
  }

  public UpdateGardenCoroutine(GardenViewModel viewModel, GardenEntity garden, xc.d_2<? super UpdateGardenCoroutine> completion) {
    super(2, (xc.d_2) completion);
    this.viewModel = viewModel;
    this.garden = garden;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    // A new instance carries the same viewModel and garden for each run.
    return (xc.d_2) (new UpdateGardenCoroutine(this.viewModel, this.garden, (xc.d_2) completion));
  }
}
