package be.weltedex.feature.home.tabCart.manager

suspend fun HomeTabCartVM.handleUserFlow() {
    // Suspends as long as the user flow keeps emitting, passing each emission to
    // UserFlowCollector.
    repository.getUser().collect(UserFlowCollector(vm = this))
}
