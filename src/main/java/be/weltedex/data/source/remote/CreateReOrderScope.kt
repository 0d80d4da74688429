package be.weltedex.data.source.remote

/**
 * What the reorder steps (ReOrderRestaurantDetailAsync, ReOrderRestaurantOpenHourSetting,
 * ReOrderGroupDetailAsync, ReOrderProductFetch) read: the remote and the old order, through the
 * load that runs them.
 */
internal class CreateReOrderScope(val parent: RemoteImplReOrderLoad)
