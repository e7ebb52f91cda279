package app.viewmodel;

import app.action.data.GardenDao;
import app.billing.DaoRepository;
import app.entity.GardenImageEntity;

import app.core.u11;

/**
 * Writes one image for SaveGardenCoroutine. It runs as a separate launch for each image.
 */
@zc.e_2(c = "de.belvaro.data.viewmodels.GardenViewModel$insertImage$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertImageCoroutine extends zc.h_2 implements ed.p_2 {

  public final GardenViewModel viewModel;
  public final GardenImageEntity image;

  @Override
  public Object e(Object scope, Object completion) {
    md.d0_2 coroutineScope = (md.d0_2) scope;
    return ((InsertImageCoroutine) this.a(coroutineScope, (xc.d_2) completion)).j(vc.i_2.a);
  }

  @Override
  public final Object j(Object result) {
    u11.i(result);
    DaoRepository repo = viewModel.repository;
    GardenImageEntity entity = image;
    ((GardenDao) repo.dao).updateGardenImage(entity);
    return vc.i_2.a;
  }

  public InsertImageCoroutine(GardenViewModel viewModel, GardenImageEntity image, xc.d_2<? super InsertImageCoroutine> completion) {
    super(2, (xc.d_2) completion);
    this.viewModel = viewModel;
    this.image = image;
  }

  @Override
  public final xc.d_2<vc.i_2> a(Object value, xc.d_2<?> completion) {
    return (xc.d_2) (new InsertImageCoroutine(this.viewModel, this.image, (xc.d_2) completion));
  }
}
