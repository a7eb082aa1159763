/*
 * Builds the app-wide binding lookup: the constructor registers one generated mapper per module,
 * and the merged base class answers each layout from whichever registered mapper knows it. A
 * module left out of this list gets no bindings from DataBindingUtil.
 */
package android.databinding;

/**
 * The app's mapper: joins the mapper of each module that has data-bound layouts (each module
 * mapper adds the ones it depends on). DataBindingUtil asks it for every binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in android.databinding creates it; all module mappers are
   * registered here, before the first lookup.
   */
  DataBinderMapperImpl() {
    addMapper(new com.elmelix.unite.business.DataBinderMapperImpl());
    addMapper(new com.elmelix.sfac.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.digitalplatform.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.query.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.recorder.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    addMapper(new com.elmelix.unite.feedback.DataBinderMapperImpl());
    addMapper(new com.elmelix.next.funintroduce.DataBinderMapperImpl());
    addMapper(new com.elmelix.thirdtaskplatform.DataBinderMapperImpl());
    addMapper(new com.elmelix.taskhistory.DataBinderMapperImpl());
  }
}
