package be.weltedex.feature.home.tabCart.manager

suspend fun HomeTabCartVM.handleUserFlow() {
    // Suspends as long as the user flow keeps emitting, passing each emission to
    // HandleUserFlowCollector.
    repository.getUser().collect(HandleUserFlowCollector(vm = this))
}
